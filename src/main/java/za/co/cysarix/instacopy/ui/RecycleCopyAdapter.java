/*
 * Feeds a list of CopyItem models to a RecyclerView of CopyViewHolder cards and keeps the list and
 * its animations in step. Each insert, removal and move goes through addItem, removeItem or
 * moveItem, which change objects first and then send the matching notify call. animateTo
 * reconciles the list with a new one in three passes: removals, additions, then moves. A
 * background thread started by the constructor posts a TimeUpdateEvent every five seconds until
 * stopThread, and attached holders use it to refresh their date labels.
 */
package za.co.cysarix.instacopy.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import za.co.cysarix.instacopy.R;
import za.co.cysarix.instacopy.db.CopyItem;
import za.co.cysarix.instacopy.events.TimeUpdateEvent;

public class RecycleCopyAdapter extends RecyclerView.Adapter<CopyViewHolder> implements Runnable
{
    private Context ctx;
    private List<CopyItem> objects;
    private Thread timeUpdater;
    /**
     * Set by startThread and cleared by stopThread; the timer loop checks it both before and after
     * each sleep.
     */
    private boolean running = false;

    public RecycleCopyAdapter(List<CopyItem> list, final Context ctx)
    {
        objects = list;
        this.ctx = ctx;
        startThread();
    }

    @Override
    public int getItemCount()
    {
        return objects.size();
    }

    @Override
    public CopyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v =LayoutInflater.from(parent.getContext()).inflate(R.layout.copy_list_item, parent, false);
        // viewType is used as a list index to give the holder a starting item; onBindViewHolder
        // then replaces it through setCopy.
        return new CopyViewHolder(v, getCopyAt(viewType), ctx);
    }

    @Override
    public void onBindViewHolder(CopyViewHolder holder, int position)
    {
        CopyItem item = objects.get(position);

        holder.setCopy(item);
    }

    public void addCopyToFront(CopyItem item)
    {
        addItem(0, item);
    }

    public CopyItem getCopyAt(int pos)
    {
        return objects.get(pos);
    }

    /* Brings the shown list in line with the given models, animating each change. */
    public boolean animateTo(List<CopyItem> models)
    {
        boolean changed = false;

        if (models == null)
            return false;

        // Removals run first, so additions and moves see only surviving items. With an empty
        // models list, every item is removed and the other passes are skipped. The result reports
        // removals and additions but not moves.
        changed = applyAndAnimateRemovals(models);
        if (models.size() != 0)
        {
            changed = applyAndAnimateAdditions(models) || changed;
            // For example, objects [A, B, C] and models [C, A]: removal drops B, giving [A, C];
            // there are no additions; the move pass at position 1 finds A at 0 and moves it,
            // giving [C, A].
            applyAndAnimateMovedItems(models);
        }

        return changed;
    }

    private boolean applyAndAnimateRemovals(List<CopyItem> newModels)
    {
        boolean changed = false;

        // Walking from the end means removing index i leaves the indices still to be checked, all
        // below i, unchanged.
        for (int i = objects.size() - 1; i >= 0; i--)
        {
            final CopyItem model = objects.get(i);

            // contains relies on CopyItem's equals to decide whether an item survives.
            if (!newModels.contains(model))
            {
                removeItem(i);
                changed = true;
            }
        }

        return changed;
    }

    private boolean applyAndAnimateAdditions(List<CopyItem> newModels)
    {
        boolean changed = false;

        for (int i = 0, count = newModels.size(); i < count; i++)
        {
            final CopyItem model = newModels.get(i);
            if (!objects.contains(model))
            {
                // New items are appended at the end, and the move pass then puts them in place.
                addItem(objects.size(), model);
                changed = true;
            }
        }

        return changed;
    }

    private void applyAndAnimateMovedItems(List<CopyItem> newModels)
    {
        CopyItem model;
        int fromPosition;

        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--)
        {
            model = newModels.get(toPosition);
            fromPosition = objects.indexOf(model);

            // Skips models not found in objects (index -1) and those already at their target.
            if (fromPosition >= 0 && fromPosition != toPosition && toPosition <= objects.size())
                moveItem(fromPosition, toPosition);
        }
    }

    public void addItemsFromDismissList(List<CopyItem> list)
    {
        List<CopyItem> allItems = new ArrayList<CopyItem>(list);

        allItems.addAll(objects);
        // Newest date first; equal dates compare as 0, as the sort's contract demands.
        Collections.sort(allItems, new Comparator<CopyItem>()
        {
            @Override
            public int compare(CopyItem lhs, CopyItem rhs)
            {
                // Every item must have a non-null copy date, or the sort throws
                // NullPointerException.
                if (lhs.getCopyDate().after(rhs.getCopyDate()))
                    return -1;
                else if (lhs.getCopyDate().equals(rhs.getCopyDate()))
                    return 0;
                else
                    return 1;
            }
        });

        // animateTo keeps the cards still in the sorted list, appends new ones, then moves all of
        // them into date order.
        animateTo(allItems);
    }

    public void addItem(int position, CopyItem model)
    {
        objects.add(position, model);
        notifyItemInserted(position);
    }

    public CopyItem removeItem(int position)
    {
        final CopyItem model = objects.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    public void moveItem(int fromPosition, int toPosition)
    {
        // The item is removed before it is inserted, so the list is one shorter. A target past the
        // end is clamped: moving from 0 to 3 in a list of 3 puts the item last, at index 2, and
        // that clamped index is the one reported.
        final CopyItem model = objects.remove(fromPosition);

        if (toPosition > objects.size())
            toPosition = objects.size();

        objects.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void startThread()
    {
        // A second call while the loop runs starts no second thread.
        if (running)
            return;

        running = true;
        timeUpdater = new Thread(this);
        timeUpdater.start();
    }

    public void stopThread()
    {
        running = false;

        // Interrupting wakes the thread from its sleep, and the InterruptedException handler ends
        // run at once.
        if (timeUpdater != null)
            timeUpdater.interrupt();
    }

    @Override
    public void run()
    {
        /* Every 5 Seconds, update time. */

        while (running)
        {
            try
            {
                Thread.sleep(5000);
            }
            catch (InterruptedException ex)
            {
                return;
            }

            // Checking again after the sleep stops one more event from being posted when
            // stopThread was called during the wait.
            if (!running) break;
            EventBus.getDefault().post(new TimeUpdateEvent(ctx));
        }
    }

    public void clear()
    {
        objects.clear();
        // Every position is gone, so one full data-set change is sent instead of per-item
        // removals.
        notifyDataSetChanged();
    }

    class ItemComparator implements Comparator<CopyViewHolder>
    {
        private Map<CopyViewHolder, Integer> map;

        /**
         * @param map Key -> value map to sort by
         */
        public ItemComparator(Map<CopyViewHolder, Integer> map)
        {
            this.map = map;
        }

        @Override
        public int compare(CopyViewHolder lhs, CopyViewHolder rhs)
        {
            // Orders holders by their mapped integer, lowest first; a holder with no entry in the
            // map makes unboxing throw NullPointerException.
            if (map.get(lhs) > map.get(rhs))
                return 1;
            else if (map.get(lhs).equals(map.get(rhs)))
                return 0;
            else
                return -1;
        }
    }
}
