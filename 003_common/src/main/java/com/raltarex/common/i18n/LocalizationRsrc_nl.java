/*
 * Provides the "nl" message table by handing this class's own rows, its class name and its class
 * loader to ResourceBundleHelper.mergeContentsArrays. The merge runs a single time, while the
 * class initializes. Its result is kept in CONTENTS and served through getContents. Rows are keyed
 * by the toString() of constants inherited from LocalizationRsrc.
 */
package com.raltarex.common.i18n;

/**
 * Holds no instance state; every instance shares the one static CONTENTS table.
 */
public class LocalizationRsrc_nl extends LocalizationRsrc {
  /**
   * The first row tags the bundle with "nl". Each later row's key is computed by calling
   * toString() on an inherited constant while this class initializes.
   */
  private static final Object[][] PRIVATE_CONTENTS = {{"BUNDLE_LOCALE", "nl"},
                                                      {ERROR_BAD_GROUP_DN.toString(), "De groep met DN {0} was niet beschikbaar in de autoriteit."},
                                                      {ERROR_CTRY_WRONG_CASE.toString(), "Er is een taalcode gedetecteerd die niet in hoofdletters is: {0}"},
                                                      {ERROR_LANG_WRONG_CASE.toString(), "Er is een taalcode gedetecteerd die niet in kleine letters is: {0}"},
                                                      {ERROR_LOCALE_MAPPING.toString(),
                                                       "Toewijzingsconflict voor landinstellingscode {0}: ''{1}'' en ''{2}''"},
                                                      {ERROR_NULL_ARGUMENT.toString(), "Argument {0} mag niet null zijn"},
                                                      {ERROR_RSRC_NOT_FND.toString(), "Kan resource niet laden: {0}"},
                                                      {ERR_RESOLVING_USER_DN.toString(), "Fout bij het oplossen van gebruikers-DN: {0}."},
                                                      {INVALID_BUNDLE.toString(), "Naam resourcebundel {0} is niet geldig"},
                                                      {MISSING_RESOURCE.toString(),
                                                       "FOUT: {0} niet gevonden in ResourceBundle {1} voor landinstelling {2}"},
                                                      {NULL_ARGUMENT.toString(), "Argument {0} mag niet null zijn."}

                                            };

  /**
   * Has to follow PRIVATE_CONTENTS, since static fields initialize in text order; placed above it,
   * the qualified reference would compile yet pass null.
   */
  private static final Object[][] CONTENTS = ResourceBundleHelper.mergeContentsArrays(LocalizationRsrc_nl.PRIVATE_CONTENTS,
                                                                                      LocalizationRsrc_nl.class.getName(),
                                                                                      LocalizationRsrc_nl.class.getClassLoader());

  @Override
  public Object[][] getContents() {
    // Cloning the outer array keeps callers from replacing or reordering rows in CONTENTS, though
    // each row array is still shared.
    return CONTENTS.clone();
  }

}
