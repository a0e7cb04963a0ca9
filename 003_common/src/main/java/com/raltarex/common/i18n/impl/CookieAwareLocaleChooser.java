/*
 * Chooses the request locale from a named cookie when the request carries one, and otherwise
 * delegates to LocaleChooserBase. The cookie name is set after construction by a setter. If no
 * name is set, no cookie matches and the base choice is used.
 */
package com.raltarex.common.i18n.impl;

import com.raltarex.common.i18n.LocaleConvert;

import java.util.Locale;

import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Cookie aware Locale chooser
 * 
 */
public final class CookieAwareLocaleChooser extends LocaleChooserBase
{
   private String m_localeCookieName;

   /**
    * Accepts whole {@link FilterConfig}, so that implementations can get all required/important configuration
    * 
    * @param config
    * @param componentName
    */
   public CookieAwareLocaleChooser(FilterConfig config, String componentName)
   {
      super(config, componentName);
   }

   @Override
   public Locale getBestLocale(HttpServletRequest request, HttpServletResponse response, ServletContext context) throws ServletException
   {
      Cookie localeCookie = null;

      Cookie[] cookies = request.getCookies();
      if (cookies != null)
      {
         // The loop does not stop at a match, so when several cookies share the name the last one
         // wins.
         for (Cookie cookie : cookies)
         {
            if (cookie.getName().equals(m_localeCookieName))
            {
               localeCookie = cookie;
            }
         }
      }

      if (localeCookie != null)
      {
         // The cookie value is turned into a Locale by LocaleConvert.getLocaleFromCode, bypassing
         // the base chooser entirely.
         return LocaleConvert.getLocaleFromCode(localeCookie.getValue());
      }
      return super.getBestLocale(request, response, context);
   }

   public String getLocaleCookieName()
   {
      return m_localeCookieName;
   }

   public void setLocaleCookieName(String localeCookieName)
   {
      this.m_localeCookieName = localeCookieName;
   }
}
