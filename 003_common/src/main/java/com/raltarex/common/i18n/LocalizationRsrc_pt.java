/*
 * Builds the message table for locale code "pt". Its locale-tag and message rows are merged by
 * ResourceBundleHelper.mergeContentsArrays using this class's name and class loader. The merged
 * result is kept in CONTENTS, and getContents serves a copy of it. Message keys are the toString()
 * values of constants inherited from LocalizationRsrc.
 */
package com.raltarex.common.i18n;

public class LocalizationRsrc_pt extends LocalizationRsrc {
  /**
   * If these strings are formatted with java.text.MessageFormat, the doubled '' in
   * ERROR_LOCALE_MAPPING prints one apostrophe. A lone ' would instead open a quoted section and
   * leave {1} unfilled.
   */
  private static final Object[][] PRIVATE_CONTENTS = {{"BUNDLE_LOCALE", "pt"},
                                                      {ERROR_BAD_GROUP_DN.toString(), "O grupo com o DN {0} não estava disponível na autoridade."},
                                                      {ERROR_CTRY_WRONG_CASE.toString(), "Código de país detectado que não está em maiúsculas: {0}"},
                                                      {ERROR_LANG_WRONG_CASE.toString(), "Código de idioma detectado que não está em minúsculas: {0}"},
                                                      {ERROR_LOCALE_MAPPING.toString(), "Conflito de mapeamento para código de Idioma {0}: ''{1}'' versus ''{2}''"},
                                                      {ERROR_NULL_ARGUMENT.toString(), "O argumento {0} não pode ser nulo"},
                                                      {ERROR_RSRC_NOT_FND.toString(), "Não foi possível carregar o recurso: {0}"},
                                                      {ERR_RESOLVING_USER_DN.toString(), "Erro ao resolver o DN do usuário: {0}."},
                                                      {INVALID_BUNDLE.toString(), "O nome do Bundle de Recursos {0} é inválido"},
                                                      {MISSING_RESOURCE.toString(), "ERRO: {0} não encontrado no ResourceBundle {1} do Idioma {2}"},
                                                      {NULL_ARGUMENT.toString(), "O argumento {0} não pode ser nulo!"}

                                            };

  /**
   * Evaluated once, during class initialization. An exception thrown by the merge surfaces as
   * ExceptionInInitializerError, and the class cannot be used after that.
   */
  private static final Object[][] CONTENTS = ResourceBundleHelper.mergeContentsArrays(LocalizationRsrc_pt.PRIVATE_CONTENTS,
                                                                                      LocalizationRsrc_pt.class.getName(),
                                                                                      LocalizationRsrc_pt.class.getClassLoader());

  @Override
  public Object[][] getContents() {
    // Each call returns a fresh outer array, so a caller's rearranging is not seen by others; the
    // row arrays inside remain shared.
    return CONTENTS.clone();
  }

}
