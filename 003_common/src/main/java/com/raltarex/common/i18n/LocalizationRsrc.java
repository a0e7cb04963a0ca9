/*
 * Supplies the English texts of the general localization errors, keyed by message-key constants
 * whose class names give how many arguments each pattern takes. Like the locale-preference bundle,
 * it builds its raw table at class load. It merges that table once through ResourceBundleHelper
 * with this class's name and class loader, and serves copies of the merged result.
 */
package com.raltarex.common.i18n;

import java.util.ListResourceBundle;

/**
 * Root (English) version of Localization resource.
 */
public class LocalizationRsrc extends ListResourceBundle {
  public static final BundleId BUNDLE_ID = new BundleId(LocalizationRsrc.class.getName());

  /**
   * MsgKey1Arg marks a pattern with one placeholder, {0}; the translation test requires every
   * shipped translation to keep the same number of placeholders for each key.
   */
  public static final MsgKey1Arg ERROR_BAD_GROUP_DN = new MsgKey1Arg("ERROR_BAD_GROUP_DN");
  public static final MsgKey1Arg ERROR_CTRY_WRONG_CASE = new MsgKey1Arg("ERROR_CTRY_WRONG_CASE");
  public static final MsgKey1Arg ERROR_LANG_WRONG_CASE = new MsgKey1Arg("ERROR_LANG_WRONG_CASE");
  /**
   * Three arguments. A doubled quote in the pattern prints as one quote, so zz, a and b give:
   * Mapping conflict for locale code zz: 'a' vs 'b'.
   */
  public static final MsgKey3Arg ERROR_LOCALE_MAPPING = new MsgKey3Arg("ERROR_LOCALE_MAPPING");
  public static final MsgKey1Arg ERROR_NULL_ARGUMENT = new MsgKey1Arg("ERROR_NULL_ARGUMENT");
  public static final MsgKey1Arg ERROR_RSRC_NOT_FND = new MsgKey1Arg("ERROR_RSRC_NOT_FND");
  public static final MsgKey1Arg ERR_RESOLVING_USER_DN = new MsgKey1Arg("ERR_RESOLVING_USER_DN");
  public static final MsgKey1Arg INVALID_BUNDLE = new MsgKey1Arg("INVALID_BUNDLE");
  public static final MsgKey3Arg MISSING_RESOURCE = new MsgKey3Arg("MISSING_RESOURCE");
  /**
   * A separate key from ERROR_NULL_ARGUMENT; the two English patterns differ only in the closing
   * exclamation mark.
   */
  public static final MsgKey1Arg NULL_ARGUMENT = new MsgKey1Arg("NULL_ARGUMENT");

  private static final Object[][] PRIVATE_CONTENTS = {{"BUNDLE_LOCALE", "en"},
                                                      {ERROR_BAD_GROUP_DN.toString(), "The group with DN {0} was not available on the authority."},
                                                      {ERROR_CTRY_WRONG_CASE.toString(), "A country code that is not in upper case was detected: {0}"},
                                                      {ERROR_LANG_WRONG_CASE.toString(), "A language code that is not in lower case was detected: {0}"},
                                                      {ERROR_LOCALE_MAPPING.toString(), "Mapping conflict for locale code {0}: ''{1}'' vs ''{2}''"},
                                                      {ERROR_NULL_ARGUMENT.toString(), "Argument {0} cannot be null"},
                                                      {ERROR_RSRC_NOT_FND.toString(), "Could not load the resource: {0}"},
                                                      {ERR_RESOLVING_USER_DN.toString(), "Error resolving the user DN: {0}."},
                                                      {INVALID_BUNDLE.toString(), "The resource bundle name, {0}, is not valid"},
                                                      {MISSING_RESOURCE.toString(), "ERROR: Could not find {0} in ResourceBundle {1} for locale {2}"},
                                                      {NULL_ARGUMENT.toString(), "Argument {0} cannot be null!"}

                                            };

  /**
   * Must follow PRIVATE_CONTENTS in the file, since static fields initialize in textual order.
   */
  private static final Object[][] CONTENTS = ResourceBundleHelper.mergeContentsArrays(LocalizationRsrc.PRIVATE_CONTENTS,
                                                                                      LocalizationRsrc.class.getName(),
                                                                                      LocalizationRsrc.class.getClassLoader());

  @Override
  public Object[][] getContents() {
    // Shallow copy: the outer array is new, the rows are shared.
    return CONTENTS.clone();
  }

}
