/*
 * Defines the "sv" message table. Rows local to this class are combined by
 * ResourceBundleHelper.mergeContentsArrays with this class's name and class loader. The result is
 * stored once in CONTENTS during class initialization and handed out as a copy by getContents.
 */
package com.raltarex.common.i18n;

public class LocalizationRsrc_sv extends LocalizationRsrc {
  /**
   * Row zero carries the locale tag. The remaining ten rows use inherited constants' toString() as
   * keys, and their messages use numbered placeholders filled by argument position.
   */
  private static final Object[][] PRIVATE_CONTENTS = {{"BUNDLE_LOCALE", "sv"},
                                                      {ERROR_BAD_GROUP_DN.toString(), "Gruppen med DN {0} var inte tillgänglig på auktoriten."},
                                                      {ERROR_CTRY_WRONG_CASE.toString(), "En landskod som inte är i versaler påträffades: {0}"},
                                                      {ERROR_LANG_WRONG_CASE.toString(), "En språkkod som inte är i gemener påträffades: {0}"},
                                                      {ERROR_LOCALE_MAPPING.toString(), "Mappningskonflikt för språkkod {0}: ''{1}'' mot ''{2}''"},
                                                      {ERROR_NULL_ARGUMENT.toString(), "Argumentet {0} får inte vara null"},
                                                      {ERROR_RSRC_NOT_FND.toString(), "Det gick inte att läsa in resursen: {0}"},
                                                      {ERR_RESOLVING_USER_DN.toString(), "Det gick inte att matcha användar-DN: {0}."},
                                                      {INVALID_BUNDLE.toString(), "Resurspaketets namn, {0}, är ogiltigt"},
                                                      {MISSING_RESOURCE.toString(), "FEL: Det gick inte att hitta {0} i ResourceBundle {1} för språket {2}"},
                                                      {NULL_ARGUMENT.toString(), "Argumentet {0} får inte vara null!"}

                                            };

  /**
   * Depends on PRIVATE_CONTENTS already being set, which holds only because it is declared earlier
   * in the class.
   */
  private static final Object[][] CONTENTS = ResourceBundleHelper.mergeContentsArrays(LocalizationRsrc_sv.PRIVATE_CONTENTS,
                                                                                      LocalizationRsrc_sv.class.getName(),
                                                                                      LocalizationRsrc_sv.class.getClassLoader());

  @Override
  public Object[][] getContents() {
    // Returns a new outer array each time; the inner two-element rows are not copied.
    return CONTENTS.clone();
  }

}
