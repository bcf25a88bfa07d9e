/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: what the
 * runtime's own callbacks do where the binding's caller did not override them.
 */
package monaco;

public final class CallbackHandlers {
  private CallbackHandlers() {}

  /** A plain JavaStreamFile holds no bytes. */
  public static int JavaStreamFile_read(Rec file, byte[] buffer) {
    return -1;
  }

  public static int JavaStreamFile_readSwigExplicitJavaStreamFile(Rec file, byte[] buffer) {
    return -1;
  }

  /** A plain JavaStreamFile keeps no bytes. */
  public static void JavaStreamFile_write(Rec file, byte[] buffer) {}

  public static void JavaStreamFile_writeSwigExplicitJavaStreamFile(Rec file, byte[] buffer) {}

  /** A plain CancelProc never stops an operation. */
  public static boolean CancelProc_Call(Rec proc) {
    return false;
  }

  public static boolean CancelProc_CallSwigExplicitCancelProc(Rec proc) {
    return false;
  }

  public static boolean PrintCancelProc_Call(Rec proc) {
    return false;
  }

  public static boolean PrintCancelProc_CallSwigExplicitPrintCancelProc(Rec proc) {
    return false;
  }

  /** A plain monitor ignores the progress that it is told. */
  public static void ProgressMonitor_Call(Rec monitor, int current, int total) {}

  public static void ProgressMonitor_CallSwigExplicitProgressMonitor(Rec monitor, int current, int total) {}

  public static void PrintProgressProc_Call(Rec proc, int page, int total) {}

  public static void PrintProgressProc_CallSwigExplicitPrintProgressProc(Rec proc, int page, int total) {}

  public static void RenderProgressProc_Call(Rec proc, double progress) {}

  public static void RenderProgressProc_CallSwigExplicitRenderProgressProc(Rec proc, double progress) {}

  /** A plain ReportProc writes the report to the standard error stream. */
  public static void ReportProc_Call(Rec proc, int type, String message, String context) {
    System.err.println(message + (context == null || context.isEmpty() ? "" : " (" + context + ")"));
  }

  public static void ReportProc_CallSwigExplicitReportProc(Rec proc, int type, String message, String context) {
    ReportProc_Call(proc, type, message, context);
  }
}
