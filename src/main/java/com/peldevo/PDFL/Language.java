package com.peldevo.PDFL;

/**
 * Specify a recognizable language for OCR purposes.
 */
public enum Language {
  /** English. */
  ENGLISH,

  /** Dutch. */
  DUTCH,

  /** French. */
  FRENCH,

  /** German. */
  GERMAN,

  /** Italian. */
  ITALIAN,

  /** Portuguese. */
  PORTUGUESE,

  /** Spanish. */
  SPANISH,

  /** Chinese Traditional. */
  CHINESE_TRADITIONAL,

  /** Chinese Simplified. */
  CHINESE_SIMPLIFIED,

  /** Japanese. */
  JAPANESE,

  /** Korean. */
  KOREAN,


  /** Afrikaans. */
  AFRIKAANS,

  /** Amharic. */
  AMHARIC,

  /** Assamese. */
  ASSAMESE,

  /** Azeri. */
  AZERBAIJANI,

  /** Azeri (in the Cyrillic script). */
  AZERBAIJANI_CYRILLIC,

  /** Belarusian. */
  BELARUSIAN,

  /** Bengali. */
  BENGALI,

  /** Tibetan. */
  TIBETAN,

  /** Bosnian. */
  BOSNIAN,

  /** Breton. */
  BRETON,

  /** Bulgarian. */
  BULGARIAN,

  /** Catalan. */
  CATALAN,

  /** Cebuano. */
  CEBUANO,

  /** Czech. */
  CZECH,

  /** Cherokee. */
  CHEROKEE,

  /** Welsh. */
  WELSH,

  /** Danish. */
  DANISH,

  /** Danish in Fraktur. */
  DANISH_FRAKTUR,

  /** Dzongkha (Bhutan). */
  DZONGKHA,

  /** Greek. */
  GREEK,

  /** Middle English. */
  ENGLISH_MIDDLE,

  /** Esperanto. */
  ESPERANTO,

  /** Specialized language support for documents containing equations and graphs. */
  MATH_EQUATION_DETECTION,

  /** Estonian. */
  ESTONIAN,

  /** Basque. */
  BASQUE,

  /** Finnish. */
  FINNISH,

  /** German in Fraktur. */
  GERMAN_FRAKTUR,

  /** Middle French. */
  FRENCH_MIDDLE,

  /** Irish (Ghaeilge). */
  IRISH,

  /** Galician. */
  GALICIAN,

  /** Ancient Greek. */
  GREEK_ANCIENT,

  /** Gujarati. */
  GUJARATI,

  /** Haitian Creole. */
  HAITIAN,

  /** Hindi. */
  HINDI,

  /** Croatian. */
  CROATIAN,

  /** Hungarian. */
  HUNGARIAN,

  /** Inuktitut (Canada). */
  INUKTITUT,

  /** Indonesian. */
  INDONESIAN,

  /** Icelandic. */
  ICELANDIC,

  /** Old Italian. */
  ITALIAN_OLD,

  /** Javanese. */
  JAVANESE,

  /** Kannada (India). */
  KANNADA,

  /** Georgian. */
  GEORGIAN,

  /** Old Georgian. */
  GEORGIAN_OLD,

  /** Kazakh. */
  KAZAKH,

  /** Central Khmer (Cambodia). */
  CENTRAL_KHMER,

  /** Kyrgyz. */
  KYRGYZ,

  /** Northern Kurdish (Kurmanji) (Turkey, Syria, Iraq). */
  KURMANJI,

  /** Lao. */
  LAO,

  /** Latin. */
  LATIN,

  /** Latvian. */
  LATVIAN,

  /** Lithuanian. */
  LITHUANIAN,

  /** Luxembourgish. */
  LUXEMBOURGISH,

  /** Malayalam (India). */
  MALAYALAM,

  /** Marathi. */
  MARATHI,

  /** Macedonian. */
  MACEDONIAN,

  /** Maltese. */
  MALTESE,

  /** Mongolian. */
  MONGOLIAN,

  /** Maori (New Zealand). */
  MAORI,

  /** Malay. */
  MALAY,

  /** Burmese. */
  BURMESE,

  /** Nepali. */
  NEPALI,

  /** Norwegian. */
  NORWEGIAN,

  /** Occitan (after 1500). */
  OCCITAN,

  /** Oriya (India). */
  ORIYA,

  /** Orientation and script detection. */
  ORIENTATION_AND_SCRIPT_DETECTION,

  /** Panjabi (Gurmukhi script). */
  PANJABI,

  /** Polish. */
  POLISH,

  /** Pashto. */
  PASHTO,

  /** Quechua. */
  QUECHUA,

  /** Romanian. */
  ROMANIAN,

  /** Russian. */
  RUSSIAN,

  /** Sanskrit. */
  SANSKRIT,

  /** Sinhala. */
  SINHALA,

  /** Slovak. */
  SLOVAK,

  /** Slovak in Fraktur. */
  SLOVAK_FRAKTUR,

  /** Slovenian. */
  SLOVENIAN,

  /** Spanish (Old Castilian). */
  SPANISH_OLD,

  /** Albanian. */
  ALBANIAN,

  /** Serbian. */
  SERBIAN,

  /** Serbian in Latin script. */
  SERBIAN_LATIN,

  /** Sundanese. */
  SUNDANESE,

  /** Swahili (macrolanguage). */
  SWAHILI,

  /** Swedish. */
  SWEDISH,

  /** Tamil. */
  TAMIL,

  /** Tatar. */
  TATAR,

  /** Telugu. */
  TELUGU,

  /** Tajik. */
  TAJIK,

  /** Tagalog. */
  TAGALOG,

  /** Thai. */
  THAI,

  /** Tigrinya. */
  TIGRINYA,

  /** Tonga (Tonga Islands). */
  TONGA,

  /** Turkish. */
  TURKISH,

  /** Uyghur. */
  UYGHUR,

  /** Ukrainian. */
  UKRAINIAN,

  /** Uzbek. */
  UZBEK,

  /** Uzbek in the Cyrillic script. */
  UZBEK_CYRILLIC,

  /** Vietnamese. */
  VIETNAMESE,

  /** Yiddish. */
  YIDDISH,

  /** Yoruba (macrolanguage). */
  YORUBA;

  /**
   * Each constant's value is what native code receives. Every constant here uses the no-argument
   * constructor, so values follow declaration order from 0: ENGLISH is 0, DUTCH is 1, YORUBA is
   * the last index. Inserting or reordering constants changes the numbers passed to native code.
   */
  @SuppressWarnings("unused")
  private final int swigValue;

  final int swigValue() {
    return swigValue;
  }

  /**
   * Maps a native value back to a constant. When values equal ordinals, the direct index lookup
   * succeeds. Otherwise it falls back to a linear scan. A value that no constant carries, such as
   * a negative one, throws IllegalArgumentException.
   */
  static Language swigToEnum(final int swigValue) {
    final Language[] swigValues = Language.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (final Language swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + Language.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Language() {
    // Takes the current counter value and advances it, so the next constant gets the following
    // number.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Language(final int swigValue) {
    this.swigValue = swigValue;
    // An explicit value restarts the count, so later implicit constants continue from swigValue +
    // 1.
    SwigNext.next = swigValue + 1;
  }

  @SuppressWarnings("unused")
  private Language(final Language swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  /**
   * The counter lives in a nested class because enum constructors may not read or write the enum's
   * own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
