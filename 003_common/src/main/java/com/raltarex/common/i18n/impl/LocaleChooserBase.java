/*
 * Picks a locale for a servlet request: a cookie named by SPIFFY_APP_LOCALE, when the request
 * carries one, decides outright. Otherwise the request's own locales go to a BestLocaleChooser
 * that the constructor builds once per instance, with English as default and thirteen supported
 * locales. The component name is kept only for toString.
 */
package com.raltarex.common.i18n.impl;

import com.raltarex.common.i18n.ILocaleChooser;
import com.raltarex.common.i18n.LocaleConvert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LocaleChooserBase
        implements ILocaleChooser
{

  private BestLocaleChooser m_chooser;
  private String m_componentName;
  private static final String SPIFFY_APP_LOCALE = "Spiffy_Locale";


  public LocaleChooserBase(FilterConfig config, String componentName)
  {
    m_componentName = componentName;

    //Set up the Best Locale Chooser
    if (m_chooser == null)
    {
      // All supported locales are language-only except the two Chinese variants, which also carry
      // a country; the list is handed to the chooser in this order.
      Locale defaultLocale = Locale.ENGLISH;
      ArrayList<Locale> supportedLocales = new ArrayList<Locale>();
      supportedLocales.add(Locale.SIMPLIFIED_CHINESE);
      supportedLocales.add(Locale.TRADITIONAL_CHINESE);
      supportedLocales.add(Locale.ENGLISH);
      supportedLocales.add(new Locale("da"));
      supportedLocales.add(new Locale("nl"));
      supportedLocales.add(Locale.FRENCH);
      supportedLocales.add(Locale.GERMAN);
      supportedLocales.add(Locale.ITALIAN);
      supportedLocales.add(Locale.JAPANESE);
      supportedLocales.add(new Locale("pt"));
      supportedLocales.add(new Locale("ru"));
      supportedLocales.add(new Locale("es"));
      supportedLocales.add(new Locale("sv"));
      m_chooser = new BestLocaleChooser(defaultLocale, supportedLocales);
    }
  }

  @Override
  public Locale getBestLocale(HttpServletRequest request,
                              HttpServletResponse response,
                              ServletContext context) throws
          ServletException
  {
    //First check if a cookie for this named app exists
    Cookie[] cookies = request.getCookies();
    if (cookies != null)
    {
      for (Cookie cookie : cookies)
      {
        // The first cookie with a matching name wins, so a later duplicate in the array is
        // ignored; its value is not checked here against the supported list.
        if (cookie.getName().equals(SPIFFY_APP_LOCALE))
        {
          return LocaleConvert.getLocaleFromCode(cookie.getValue());
        }
      }
    }

    // getLocales yields the request's locales in preference order, falling back to the server
    // default when the request names none; the preferred list passed alongside is always empty.
    ArrayList<Locale> requestLocales = Collections.list(request.getLocales());
    ArrayList<Locale> preferredLocales = new ArrayList<Locale>();
    return m_chooser.getBestLocale(preferredLocales, requestLocales);
  }

  @Override
  public String toString()
  {
    return getClass().getName() + "{" +
           "m_chooser=" + m_chooser +
           ", m_componentName='" + m_componentName + '\'' +
           '}';
  }
}
