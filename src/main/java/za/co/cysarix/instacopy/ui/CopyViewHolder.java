/*
 * Binds one clipboard entry to a card in a staggered grid. setCopy fills in the text, sender, date
 * and type icon, and sizes the text by its length. The holder is registered on the default
 * EventBus only while its view is attached, so timeUpdateEvent can recompute the date label on the
 * main thread. The three-dots button opens a popup menu whose choices copy the content or run its
 * primary action through NewCopyTask. Every path reads the copyItem field, which setCopy replaces
 * on each bind.
 */
package za.co.cysarix.instacopy.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import za.co.cysarix.instacopy.R;
import za.co.cysarix.instacopy.db.CopyItem;
import za.co.cysarix.instacopy.db.NewCopyTask;
import za.co.cysarix.instacopy.events.TimeUpdateEvent;
import za.co.cysarix.instacopy.general.GeneralHelp;
import za.co.cysarix.instacopy.general.Typefaces;

/**
 * Holds one copy card and, while the card is attached to a window, listens on the default EventBus
 * so the date label keeps refreshing.
 */
public class CopyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    public Context                      activityContext;
    private CopyItem copyItem;
    private AppCompatTextView           tvCopyText, tvCopyDate, tvSender;
    private AppCompatImageView          iconImage;
    private View llOverlay;
    private CardView                    card;
    private View                        view;
    private AppCompatButton btnDots;
    /**
     * Indexed by CopyItem.getContentType(), so type 0 gets the text icon and 4 the email icon; a
     * type outside 0–4 throws ArrayIndexOutOfBoundsException in setCopy.
     */
    private final int[]                 drawableIds =
                                            { R.drawable.type_text,
                                              R.drawable.type_url,
                                              R.drawable.type_location,
                                              R.drawable.type_phone,
                                              R.drawable.type_email };

    public CopyViewHolder(View v, CopyItem copyItem, Context ctx)
    {
        super(v);

        activityContext = ctx;
        this.copyItem = copyItem;
        view =  v;
        // Tagging the root view with its holder lets code that has only the view reach the holder.
        v.setTag(this);

        llOverlay = v.findViewById(R.id.copy_item_overlayLine);
        tvCopyText = v.findViewById(R.id.copy_item_tvCopyText);
        // The icon, date and sender views are looked up inside the overlay line, so the layout
        // must nest them there.
        iconImage = llOverlay.findViewById(R.id.copy_item_imageViewIcon);
        tvCopyDate = llOverlay.findViewById(R.id.copy_item_tvCopyDate);
        tvSender = llOverlay.findViewById(R.id.copy_item_tvSender);
        btnDots = v.findViewById(R.id.copy_item_btn3Dots);

        tvCopyText.setTypeface(Typefaces.getLightText(v.getContext()));
        btnDots.setOnClickListener(this);

        // The bus lets go of the holder, and of the screen its views belong to, once the card
        // leaves the window, as it does when the screen is destroyed.
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
        {
            @Override
            public void onViewAttachedToWindow(View v)
            {
                // EventBus throws if the same subscriber registers twice, and a recycled card is
                // attached many times.
                if (!EventBus.getDefault().isRegistered(CopyViewHolder.this))
                {
                    EventBus.getDefault().register(CopyViewHolder.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v)
            {
                // A detached card gets no date updates; it registers again on its next attach.
                EventBus.getDefault().unregister(CopyViewHolder.this);
            }
        });

        // The inflated layout's root must be a CardView, or this cast throws ClassCastException.
        card = (CardView) v;
    }

    public void setCopy(CopyItem item)
    {
        int length;
        String copyText,
               dateString;

        copyItem = item;
        // The cast needs the RecyclerView to use a StaggeredGridLayoutManager; setting full span
        // to false on every bind keeps each card to one column.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams)itemView.getLayoutParams();
        params.setFullSpan(false);

        copyText =copyItem.getContent();
        // Null content shows as an empty text, so a recycled card keeps nothing of its last item.
        if (copyText == null)
            copyText = "";

        // Length is taken from the trimmed text before truncation, so an entry of 600 non-space
        // characters still counts as long after it is cut to 553 for display.
        length = copyText.trim().length();

        dateString = GeneralHelp.parseDateString(copyItem.getCopyDate(), view.getContext());

        // Text over 550 characters keeps its first 550 and gains "...", so 700 characters become
        // 553.
        if (copyText.length() > 550)
        {
            copyText = copyText.substring(0, 550);
            copyText += "...";
        }

        tvCopyDate.setText(dateString);
        tvSender.setText(copyItem.getSender());

        // Longer text gets a smaller size: a trimmed length of 120 gives 12sp, 60 gives 15sp, and
        // 30 or 10 both give 18sp.
        if (length >= 90)
            tvCopyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        else if (length >= 50)
            tvCopyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        else if (length >= 25)
            tvCopyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        else
            tvCopyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        tvCopyText.setText(copyText);

        card.setCardBackgroundColor(Color.WHITE);

        iconImage.setImageResource(drawableIds[copyItem.getContentType()]);
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread even though RecycleCopyAdapter posts it
     * from its timer thread; the label is recomputed from the current copyItem using the event's
     * context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void timeUpdateEvent(TimeUpdateEvent event)
    {
        String dateString;

        dateString = GeneralHelp.parseDateString(copyItem.getCopyDate(), event.context);
        tvCopyDate.setText(dateString);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.copy_item_btn3Dots)
            showPopup();
    }

    private void showPopup()
    {
        MenuBuilder.Callback callback;

        callback = new MenuBuilder.Callback()
                   {
                       @Override
                       public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item)
                       {
                           // Only the copy and launch items act, and both read the current
                           // copyItem, so a rebound card acts on its new item.
                           if (item.getItemId() == R.id.action_copy)
                            NewCopyTask.copyToClipboard(copyItem.getContent(), view.getContext(), true);
                           else if (item.getItemId() == R.id.action_launch)
                            NewCopyTask.launchPrimaryAction(copyItem.getContent(), copyItem.getContentType(), view.getContext());

                           return false;
                       }

                       @Override
                       public void onMenuModeChange(MenuBuilder menu)
                       {

                       }
                   };

        // createMenu gets the menu resource, the card's root view and this callback; selections
        // come back through onMenuItemSelected.
        GeneralHelp.createMenu(R.menu.copy_item_menu, view, callback);
    }

    public CopyItem getCopyItem()
    {
        return copyItem;
    }
}
