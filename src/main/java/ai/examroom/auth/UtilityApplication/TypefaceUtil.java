/*
 * Swaps a font in Typeface's private static state by reflection, so later text drawn with that
 * family uses a typeface loaded from the app's assets. On API 21 and up it replaces the whole
 * system font map; below that it overwrites one static Typeface field by name. Reflection failures
 * are logged and the fonts stay as they were.
 */
package ai.examroom.auth.UtilityApplication;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class TypefaceUtil {
    public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
        final Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Holds only the serif entry, so setting it replaces the system font map rather than
            // adding to it.
            final Map<String, Typeface> newMap = new HashMap<String, Typeface>();
            newMap.put("serif", customFontTypeface);
            try {
                final Field staticField = Typeface.class
                        .getDeclaredField("sSystemFontMap");
                staticField.setAccessible(true);
                staticField.set(null, newMap);
                Log.d("TypefaceUtil", "overrideFont: 5");
            }catch (NoSuchFieldException e) {
                e.printStackTrace();
                Log.d("TypefaceUtil", "overrideFont: "+e.toString());
            } catch (IllegalAccessException e) {
                Log.d("TypefaceUtil", "overrideFont: 2 "+e.toString());
                e.printStackTrace();
            }
        } else {
            try {
                // The name must match a static field of Typeface such as SERIF or MONOSPACE; any
                // other name throws and is logged.
                Field field = Typeface.class.getDeclaredField(defaultFontNameToOverride);
                field.setAccessible(true);
                field.set(null, customFontTypeface);
                Log.d("TypefaceUtil", "overrideFont: 6");
            } catch (Exception e) {
                Log.d("TypefaceUtil", "overrideFont: 3 "+e.toString());
                Log.e(TypefaceUtil.class.getSimpleName(), "Can not set custom font " + customFontFileNameInAssets + " instead of " + defaultFontNameToOverride);
            }
        }
    }


}
