/*
 * Carries an Android Context in a public field set at construction.
 */
package za.co.cysarix.instacopy.events;

import android.content.Context;

public class TimeUpdateEvent
{
    public Context context;

    public TimeUpdateEvent(Context context)
    {
        this.context = context;
    }
}
