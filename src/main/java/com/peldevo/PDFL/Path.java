package com.peldevo.PDFL;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The Path class.
 */
public class Path extends Element {

    static {
        Library.loadJNI();
    }

    /**
     * Native pointer typed as a Path, kept apart from the Element's pointer. It is zero once the
     * object is deleted, and every native call below passes it.
     */
    private transient long swigCPtr;

    protected Path(final long cPtr, final boolean cMemoryOwn) {
        // The pointer is converted to its Element form before the base class stores it. The
        // untouched Path pointer is kept in swigCPtr for the Path_* calls.
        super(PDFLJNI.Path_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(final Path obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        // Passes false so that garbage collection never disposes of children; only an explicit
        // delete() does.
        this.delete(false);
    }

    @Override
    public synchronized void delete() {
        this.delete(true);
    }

    @Override
    protected synchronized void delete(final Boolean disposeChildren) {
        // Frees the native path only when the pointer is set and this wrapper owns it. Clearing
        // the flag before delete_Path means a second delete or the finalizer cannot free it again.
        if (this.swigCPtr != 0 && this.swigCMemOwn) {
            if (disposeChildren) {
                this.DisposeChildren();
            }
            this.swigCMemOwn = false;
            PDFLJNI.delete_Path(this.swigCPtr);
        }
        // Zeroed even when the object was not owned, so the wrapper never reuses a pointer it has
        // let go of.
        this.swigCPtr = 0;
        // The base cleanup runs last with the same flag, and swigCMemOwn is already false by now.
        super.delete(disposeChildren);
    }

    /**
     * Instantiates a new path.
     */
    public Path() {
        this(PDFLJNI.new_Path__SWIG_0(), true);
    }

    /**
     * Instantiates a new path.
     *
     * @param graphicstate
     *            the GraphicState to use
     */
    public Path(final GraphicState graphicstate) {
        // A null graphicstate is passed as pointer 0.
        this(PDFLJNI.new_Path__SWIG_1(GraphicState.getCPtr(graphicstate), graphicstate), true);
    }

    /**
     * This method returns the graphic state object held by this path.
     *
     * @return the graphic state
     */

    public GraphicState getGraphicState() {
        return PDFLJNI.Path_getGraphicState(this.swigCPtr, this);
    }

    /**
     * This method sets the graphic state object.
     *
     * @param graphicstate
     *            the new graphic state
     */

    public void setGraphicState(final GraphicState graphicstate) {
        PDFLJNI.Path_setGraphicState(this.swigCPtr, this, GraphicState.getCPtr(graphicstate), graphicstate);
    }

    /**
     * This method returns the paint operator for the path.
     *
     * @return bit mask indicating whether to stroke or fill the path, and if
     *         filling, the winding rule to determine the interior of the path
     */

    public EnumSet<PathPaintOpFlags> getPaintOp() {
        // A native value of 0 becomes {NEITHER}; bits no constant covers are dropped.
        return PathPaintOpFlags.IntToFlags(PDFLJNI.Path_getPaintOp(this.swigCPtr, this));
    }

    /**
     * This method sets the paint operator for the path.
     *
     * @param op
     *            PaintOp bit mask, specifying whether to stroke or fill the
     *            path, and if filling, what winding rule to use to determine
     *            the interior of the path
     */

    public void setPaintOp(final EnumSet<PathPaintOpFlags> op) {
        // An empty set becomes 0, the same value as NEITHER.
        PDFLJNI.Path_setPaintOp(this.swigCPtr, this, PathPaintOpFlags.FlagsToInt(op));
    }

    /**
     * This method moves to the specified target point.
     *
     * @param target
     *            Target move to this location
     */

    public void moveTo(final Point target) {
        PDFLJNI.Path_moveTo(this.swigCPtr, this, Point.getCPtr(target), target);
    }

    /**
     * This method appends a line segment from the current point to the
     * specified target point.
     *
     * @param target
     *            add a line to this location
     */

    public void addLine(final Point target) {
        PDFLJNI.Path_addLine(this.swigCPtr, this, Point.getCPtr(target), target);
    }

    /**
     * This method appends a rectangle of given height and width to the current
     * path, with the lower left corner at given point.
     *
     * @param point
     *            the lower left point for this rectangle
     * @param width
     *            the horizontal length of this rectangle in user space units
     * @param height
     *            the vertical length of this rectangle in user space units
     */

    public void addRect(final Point point, final double width, final double height) {
        PDFLJNI.Path_addRect(this.swigCPtr, this, Point.getCPtr(point), point, width, height);
    }

    /**
     * This method appends a Bezier curve from the current point to the point in
     * the third argument, using the first two points as Bezier control points
     * in the usual fashion.
     *
     * @param t1
     *            Bezier control point 1
     * @param t2
     *            Bezier control point 2
     * @param target
     *            Bezier end point
     */

    public void addCurve(final Point t1, final Point t2, final Point target) {
        PDFLJNI.Path_addCurve(this.swigCPtr, this, Point.getCPtr(t1), t1, Point.getCPtr(t2), t2, Point.getCPtr(target),
                target);
    }

    /**
     * This method appends a Bezier curve from the current point to the point in
     * the second argument, using the first point in addition to the initial
     * point as Bezier control points in the usual fashion.
     *
     * @param t1
     *            Bezier control point
     * @param target
     *            Bezier end point
     */

    public void addCurveV(final Point t1, final Point target) {
        PDFLJNI.Path_addCurveV(this.swigCPtr, this, Point.getCPtr(t1), t1, Point.getCPtr(target), target);
    }

    /**
     * This method appends a Bezier curve from the current point to the point in
     * the second argument, using the point in the second argument in addition
     * to the initial point as Bezier control points in the usual fashion.
     *
     * @param t1
     *            Bezier control point
     * @param target
     *            Bezier end point
     */

    public void addCurveY(final Point t1, final Point target) {
        PDFLJNI.Path_addCurveY(this.swigCPtr, this, Point.getCPtr(t1), t1, Point.getCPtr(target), target);
    }

    /**
     * This method connects the current point and the initial point of the path
     * with a straight line if they are not already the same point.Moves the
     * current point to the starting point of the current path.
     */

    public void closePath() {
        PDFLJNI.Path_closePath(this.swigCPtr, this);
    }

    /**
     * This method makes a copy of the path.
     *
     * @return the cloned path object.
     */

    @Override
    public Path clone() {
        return PDFLJNI.Path_clone__SWIG_0(this.swigCPtr, this);
    }

    @Override
    public Path clone(final EnumSet<ElementCloneFlags> flags) {
        return PDFLJNI.Path_clone__SWIG_1(this.swigCPtr, this, ElementCloneFlags.FlagsToInt(flags));
    }

    /**
     * This method returns the segments in the Path.
     *
     * @return collection of Segment objects
     */

    public List<Segment> getSegments() {
        // The vector wrapper owns the returned native vector and is deleted in the finally block,
        // even if a get throws.
        final SegmentPtrVector segmentVector = new SegmentPtrVector(PDFLJNI.Path_getSegments(this.swigCPtr, this), true);
        try {
            // size() is a long, so it is narrowed to int for the capacity hint.
            final ArrayList<Segment> segmentList = new ArrayList<Segment>((int) segmentVector.size());
            for (int i = 0; i < segmentVector.size(); i++) {
                segmentList.add(segmentVector.get(i));
            }
            return segmentList;
        } finally {
            segmentVector.delete();
        }
    }

    /**
     * This method replaces the current set of Path segments with the segments
     * passed in. The segment objects are owned by the Path.
     *
     * @param segments
     *            the segments of the Path
     */

    public void setSegments(final List<Segment> segments) {
        // Copies the list into a new native vector in list order before handing it to the path.
        final SegmentPtrVector segmentVector = new SegmentPtrVector(segments);
        PDFLJNI.Path_setSegments(this.swigCPtr, this, SegmentPtrVector.getCPtr(segmentVector), segmentVector);
    }

    /**
     * This method returns a color converted copy of the path. The original Path
     * is unchanged.
     *
     * @param doc
     *            A document to cache resources (intents, profiles, etc.) in.
     * @param transform
     *            The color transformation - one of ColorProfile.DEVICE_RGB,
     *            ColorProfile.DEVICE_CMYK, or ColorProfile.DEVICE_GRAY
     * @param intent
     *            Render intent: RenderIntent.PERCEPTUAL,
     *            RenderIntent.RELATIVE_COLORIMETRIC, RenderIntent.SATURATION,
     *            or RenderIntent.ABSOLUTE_COLORIMETRIC
     * @param flatten
     *            Flatten non-RGB color spaces when converting to RGB
     * @return The color-converted Path
     */
    public Path colorConvert(final Document doc, final ColorProfile transform, final RenderIntent intent,
            final boolean flatten) {
        // transform and intent are dereferenced here, so passing null for either throws
        // NullPointerException.
        return PDFLJNI.Path_colorConvert(this.swigCPtr, this, Document.getCPtr(doc), doc, transform.swigValue(),
                intent.swigValue(), flatten);
    }

    /**
     * Reached only from delete(true), never from the finalizer.
     */
    private void DisposeChildren() {
        PDFLJNI.Path_DisposeChildren(this.swigCPtr, this);
    }

}
