/*
 * Supplies the message table tagged "ru". The class's own rows are merged once, at class
 * initialization, by ResourceBundleHelper.mergeContentsArrays, which is given the class name and
 * class loader. getContents returns a copy of the merged CONTENTS. Keys are derived from inherited
 * LocalizationRsrc constants through toString().
 */
package com.raltarex.common.i18n;

public class LocalizationRsrc_ru extends LocalizationRsrc {
  /**
   * MISSING_RESOURCE here places {1} and {2} ahead of {0}. Placeholder indexes name argument
   * positions, so callers keep the same argument order even though the wording is reordered.
   */
  private static final Object[][] PRIVATE_CONTENTS = {{"BUNDLE_LOCALE", "ru"},
                                                      {ERROR_BAD_GROUP_DN.toString(), "Группа с DN {0} была недоступна в авторстве."},
                                                      {ERROR_CTRY_WRONG_CASE.toString(), "Обнаруженный код страны записан не в верхнем регистре: {0}"},
                                                      {ERROR_LANG_WRONG_CASE.toString(), "Обнаруженный языковой код записан не в нижнем регистре: {0}"},
                                                      {ERROR_LOCALE_MAPPING.toString(),
                                                       "Конфликт назначения для кода региональной настройки {0}: ''{1}'' или ''{2}''."},
                                                      {ERROR_NULL_ARGUMENT.toString(), "Аргумент {0} не может быть нулевым"},
                                                      {ERROR_RSRC_NOT_FND.toString(), "Невозможно загрузить ресурс: {0}"},
                                                      {ERR_RESOLVING_USER_DN.toString(), "Ошибка разрешения характерного имени пользователя: {0}."},
                                                      {INVALID_BUNDLE.toString(), "Недопустимое имя комплекта ресурсов {0}"},
                                                      {MISSING_RESOURCE.toString(), "ОШИБКА: в ResourceBundle {1} для языка {2} не найдено: {0}"},
                                                      {NULL_ARGUMENT.toString(), "Аргумент {0} не может быть неопределенным."}

                                            };

  /**
   * Static fields initialize in declaration order, so PRIVATE_CONTENTS must be declared first; the
   * qualified name would let a misplaced forward reference compile and read null.
   */
  private static final Object[][] CONTENTS = ResourceBundleHelper.mergeContentsArrays(LocalizationRsrc_ru.PRIVATE_CONTENTS,
                                                                                      LocalizationRsrc_ru.class.getName(),
                                                                                      LocalizationRsrc_ru.class.getClassLoader());

  @Override
  public Object[][] getContents() {
    // A shallow clone, so the outer array belongs to the caller while the key/message row arrays
    // stay shared with CONTENTS.
    return CONTENTS.clone();
  }

}
