/*
 * Builds a new CookieAwareLocaleChooser on every call and configures it with the filter's
 * "locale-cookie" init parameter.
 */
package com.raltarex.common.i18n.impl;

import com.raltarex.common.i18n.IBestLocaleChooserFactory;
import com.raltarex.common.i18n.ILocaleChooser;

import javax.servlet.FilterConfig;

/**
 * Factory for {@link CookieAwareLocaleChooser}
 * 
 */
public final class CookieAwareLocaleChooserFactory implements IBestLocaleChooserFactory
{
   @Override
   public synchronized ILocaleChooser getBestLocaleChooser(FilterConfig config, String componentName)
   {

      CookieAwareLocaleChooser chooser = new CookieAwareLocaleChooser(config, componentName);

      String cookieName = config.getInitParameter("locale-cookie");
      if (cookieName != null)
      {
         chooser.setLocaleCookieName(cookieName);
         return chooser;
      } else
      {
         // The filter's init calls this outside its try block, so this exception propagates from
         // init without being wrapped in a ServletException.
         throw new RuntimeException("ServletFilter init-param locale-cookie not set.");
      }
   }
}
