package com.raltarex.common.i18n;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Class to help us with customer overrides of strings.
 *
 */
public final class ResourceBundleHelper {

    private ResourceBundleHelper() {
    }

    /**
     * Retrieves the properties file parallel to the ResourceBundle class named bundleClassName
     * (same name with the ".properties" extension) and overlays its contents on the
     * bundleContents. This override of the values enables customers to change strings
     * as they desire.
     *
     * @param bundleContentsParam
     *            list of contents from the parent resource bundles
     * @param bundleClassName
     *            the name of the ListResourceBundle subclass on which we should overlay the values
     *            from the properties file of the same name.
     * @param cl we load  the properties file via the passed ClassLoader so that it is loaded
     *           from the same library as the ListResourceBundle itself is loaded from.
     * @return the array of contents, with customer overrides applied where applicable.
     */
    public static Object[][] mergeContentsArrays(final Object[][] bundleContentsParam, final String bundleClassName, ClassLoader cl) {
        // The override file is read through cl. When it is missing, unreadable or empty, the input
        // array itself is returned, not a copy.
        Properties props = findParallelPropertiesFile(bundleClassName, cl);
        if (!props.isEmpty()) {
            return mergeContentsArrays(bundleContentsParam, convertPropertiesToArray(props));
        }
        return bundleContentsParam;
    }

    /**
     * Merges the child contents over the parent contents, then overlays the contents of the
     * properties file parallel to the ResourceBundle class named bundleClassName
     * (same name with the ".properties" extension). This override of the values enables
     * customers to change strings as they desire.
     *
     * @param parentContents parent bundle contents to use as a base for new contents
     * @param childContents to override parent contents
     * @param bundleClassName
     *            the name of the ListResourceBundle subclass on which we should overlay the values
     *            from the properties file of the same name.
     * @param cl we load  the properties file via the passed ClassLoader so that it is loaded
     *           from the same library as the ListResourceBundle itself is loaded from.
     * @return the array of contents, with customer overrides applied where applicable.
     */
    public static Object[][] mergeContentsArrays(
            final Object[][] parentContents,
            final Object[][] childContents,
            final String bundleClassName,
            ClassLoader cl) {
        // Order matters: child entries replace parent ones, then properties-file entries replace
        // both. Unlike the other overload, this always builds a new array, even without a
        // properties file.
        final Object[][] parentAndChildContents = mergeContentsArrays(parentContents, childContents);
        final Properties props = findParallelPropertiesFile(bundleClassName, cl);
        return mergeContentsArrays(parentAndChildContents, convertPropertiesToArray(props));

    }

    /**
     * Later entries win: duplicate parent keys collapse to the last one, then child values replace
     * them. For example, parent {a=1, a=2} and child {a=3} give the single row a=3. Every row
     * needs String values at [0] and [1] or the cast throws. Output order follows the HashMap, not
     * the input.
     */
    private static Object[][] mergeContentsArrays(final Object[][] parentContents, final Object[][] childContents) {
        //We use a map since parent resource bundle may have duplicate keys
        //child keys override parent keys
        final HashMap<String, String> contents = new HashMap<String, String>();
        for (final Object[] parentContent : parentContents) {
            contents.put((String) parentContent[0], (String) parentContent[1]);
        }
        for (final Object[] childContent : childContents) {
            contents.put((String) childContent[0], (String) childContent[1]);
        }
        final Object[][] newContents = new Object[contents.size()][2];
        int i = 0;
        for (Map.Entry<String, String> entry : contents.entrySet()) {
            newContents[i][0] = entry.getKey();
            newContents[i][1] = entry.getValue();
            i++;
        }
        return newContents;
    }

    private static Object[][] convertPropertiesToArray(final Properties props) {
        final Object[][] newContents = new Object[props.size()][2];
        // These props have no defaults, so propertyNames yields exactly props.size() names and the
        // array is filled completely.
        final Enumeration<String> names = (Enumeration<String>) props.propertyNames();
        int i = 0;
        while (names.hasMoreElements()) {
            final String name = names.nextElement();
            newContents[i][0] = name;
            newContents[i][1] = props.getProperty(name);
            i++;
        }
        return newContents;
    }

    private static Properties findParallelPropertiesFile(String className, ClassLoader cl) {
        // For example, com.x.Bundle becomes com/x/Bundle.properties, a resource path from the root
        // of cl.
        final String parallelFileName = className.replace(".", "/") + ".properties";
        final Properties props = new Properties();
        final InputStream is = cl.getResourceAsStream(parallelFileName);
        if (is != null) {
            try {
                // Read and close failures are ignored, so a bad override file never stops bundle
                // loading.
                props.load(is);
            } catch (IOException e) {
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return props;
    }
}
