/*
 * Wraps HTTP requests so that code further down the filter chain sees a single chosen locale and
 * this filter's group name. During init, the filter loads a chooser factory by class name and
 * requires a group name. It builds the chooser through the factory unless a chooser was preset
 * through the package-private constructor. It also parses an optional list of file extensions to
 * skip. In doFilter, requests with an excluded extension pass through unchanged, and so do
 * requests already reporting the group attribute. Every other request is given to the chooser
 * once, and the result is stored in a wrapper. Because the wrapper answers the group attribute
 * itself, a second instance of this filter further down the chain sees it as already wrapped, and
 * the outer filter's locale and group stay in force.
 */
package com.raltarex.common.i18n.impl;

import com.raltarex.common.i18n.I18nRsrc;
import com.raltarex.common.i18n.IBestLocaleChooserFactory;
import com.raltarex.common.i18n.ILocaleChooser;
import com.raltarex.common.i18n.LocalizedRuntimeException;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet filter that wraps requests so that they report the best matching locale.
 * 
 */
public final class BestLocaleChooserFilter implements Filter
{
   static final String INIT_PARAM_GROUP = "group";
   static final String INIT_PARAM_EXCLUDEEXTLIST = "excludeextlist";
   static final String INIT_PARAM_LOCALE_CHOOSER_FACTORY = "localeChooserFactoryClass";
   /**
    * Prefixed with the class name so the attribute key cannot clash with ordinary request
    * attribute names.
    */
   static final String ATTR_CUR_GROUP = BestLocaleChooserFilter.class.getName() + ":current-group";
   static final String EMPTY_STR = "";

   /**
    * Read by every wrapper on each getAttribute call, so it must be set before doFilter runs; init
    * guarantees a non-empty value.
    */
   private String m_groupName;
   private ServletContext m_srvContext;
   private ILocaleChooser m_chooser;
   /**
    * Holds lowercased extensions; getFileExtension lowercases the URI side the same way.
    */
   private final Set<String> m_excludeExtList = new HashSet<String>();
   
   /**
    * Constructor with a preset chooser; the factory is then not asked for one
    */
   BestLocaleChooserFilter(ILocaleChooser chooser)
   {
      m_chooser = chooser;
   }

   /**
    * Default Constructor
    */
   public BestLocaleChooserFilter()
   {
   }

   /**
    * Returns the lowercased text after the last period, for example "/img/logo.PNG" gives "png";
    * "/a." and a URI whose only period is at index 0 give the empty string.
    */
   private String getFileExtension(String uri)
   {
      String ext;
      if (uri != null)
      {
         int lastPeriodPos = uri.lastIndexOf('.');
         if (lastPeriodPos > 0 && lastPeriodPos < uri.length() - 1)
         {
            ext = uri.substring(lastPeriodPos + 1).toLowerCase();
         } else
         {
            ext = EMPTY_STR;
         }
      } else
      {
         ext = EMPTY_STR;
      }
      return ext;
   }

   /**
    * Fixes the chooser's answer for the lifetime of the request, so later getLocale calls return
    * the same locale without asking the chooser again.
    */
   private class BestLocaleServletRequestWrapper extends HttpServletRequestWrapper
   {
      private Locale m_bestLocale;

      public BestLocaleServletRequestWrapper(Locale bestLocale, HttpServletRequest servletRequest)
      {
         super(servletRequest);
         m_bestLocale = bestLocale;
      }

      @Override
      public Locale getLocale()
      {
         return m_bestLocale;
      }

      @Override
      public Enumeration<Locale> getLocales()
      {
         return new SingleElementEnumeration<Locale>(m_bestLocale);
      }

      @Override
      public Object getAttribute(String attrName)
      {
         // The group is never stored as a real request attribute; it is answered here from the
         // enclosing filter.
         if (ATTR_CUR_GROUP.equals(attrName))
         {
            return m_groupName;
         } else
         {
            return super.getAttribute(attrName);
         }
      }
   }

   /**
    * Filter init
    */
   public void init(FilterConfig filterConfig) throws ServletException
   {
      m_srvContext = filterConfig.getServletContext();
      String chooserFactoryName = filterConfig.getInitParameter(INIT_PARAM_LOCALE_CHOOSER_FACTORY);

      if (chooserFactoryName == null || chooserFactoryName.length() == 0)
      {
         throw new ServletException(new LocalizedRuntimeException(I18nRsrc.BUNDLE_ID, I18nRsrc.ERROR_NO_CHOOSER_FACTORY, filterConfig.getFilterName()));
      }

      final IBestLocaleChooserFactory chooserFactory;

      try
      {
         // Uses this filter's own class loader and newInstance, so the factory class needs an
         // accessible no-argument constructor.
         Class clazz = this.getClass().getClassLoader().loadClass(chooserFactoryName);
         chooserFactory = (IBestLocaleChooserFactory) clazz.newInstance();
      } catch (ClassNotFoundException e)
      {
         throw new ServletException(e);
      } catch (InstantiationException e)
      {
         throw new ServletException(e);
      } catch (IllegalAccessException e)
      {
         throw new ServletException(e);
      }

      m_groupName = filterConfig.getInitParameter(INIT_PARAM_GROUP);
      // The group is mandatory and is passed to the factory as the component name.
      if (m_groupName == null || m_groupName.length() == 0)
      {
         throw new ServletException(new LocalizedRuntimeException(I18nRsrc.BUNDLE_ID, I18nRsrc.ERROR_NO_RESGRP_FOR_FILTER,
            filterConfig.getFilterName()));
      }

      // The factory parameter is still required and the factory class is still loaded even when a
      // chooser was preset.
      if (m_chooser == null)
      {
         m_chooser = chooserFactory.getBestLocaleChooser(filterConfig, m_groupName);
      }

      String excludeExtList = filterConfig.getInitParameter(INIT_PARAM_EXCLUDEEXTLIST);
      if (excludeExtList != null && excludeExtList.trim().length() > 0)
      {
         // Entries are trimmed and lowercased like the URI side, so "css, JS" stores "css" and
         // "js"; empty entries from ",," are dropped.
         String[] split = excludeExtList.trim().toLowerCase().split("\\s*,\\s*");
         for (String s : split)
         {
            if (!EMPTY_STR.equals(s))
            {
               m_excludeExtList.add(s);
            }
         }
      }
   }

   public void destroy()
   {
   }

   public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
      throws IOException, ServletException
   {
      // Assumes HTTP; any other request or response type fails these casts.
      HttpServletRequest request = (HttpServletRequest) servletRequest;
      HttpServletResponse response = (HttpServletResponse) servletResponse;
      final ServletRequest chainRequest;
      
      // If we want to exlude some file extensions, do it here.
      if (!m_excludeExtList.isEmpty() && m_excludeExtList.contains(getFileExtension(request.getRequestURI())))
      {
         chainRequest = request; // no wrapper
      }
      
      // wrap the request unless it is already wrapped
      else 
      {
         // A non-null value means an outer wrapper from this filter class already answers for the
         // group.
         if (request.getAttribute(ATTR_CUR_GROUP) != null)
         {
            chainRequest = request; // no wrapper
         } else
         {
            Locale bestLocale = m_chooser.getBestLocale(request, response, m_srvContext);
            chainRequest = new BestLocaleServletRequestWrapper(bestLocale, request);
         }
      }

      filterChain.doFilter(chainRequest, response);
   }
}
