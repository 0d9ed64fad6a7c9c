/*
 * Wraps a single CopyItem in a public field set at construction.
 */
package za.co.cysarix.instacopy.events;

import za.co.cysarix.instacopy.db.CopyItem;

public class CopyAddedEvent
{
    public CopyItem object;

    public CopyAddedEvent(CopyItem copyObject)
    {
        object = copyObject;
    }
}
