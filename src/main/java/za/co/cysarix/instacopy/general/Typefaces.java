package za.co.cysarix.instacopy.general;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typefaces for regular and light text on every screen, from the platform's sans-serif
 * families.
 */
public class Typefaces
{
    public static Typeface getRegularText(Context context)
    {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface getLightText(Context context)
    {
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }
}
