/*
 * Holds one copied entry and converts the stored string forms into typed fields: the type text
 * into an int and the date text into a Date, using the shared storage pattern. Equality and
 * hashing use only content and date. Two items with the same text stamped in the same second are
 * therefore equal, whatever their id, direction or type.
 */
package za.co.cysarix.instacopy.db;

import android.view.View;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class CopyItem implements Serializable {
    public static final int COPY_DIRECTION_TO_PC = 2;
    public static final int COPY_DIRECTION_TO_DEVICE = 1;
    /**
     * The same pattern is used when CopiesDataSource stamps a row and when setCopyDate parses it
     * back, so changing it stops dates already stored from being read.
     */
    public static String COPY_DATE_FORMAT = "yyyy MM dd kk:mm:ss";
    public static String COPY_DATE_UI_FORMAT = "yyyy/MM/dd kk:mm:ss";
    public static final String COPY_CONTENT_TYPE_TEXT = "copytext";

    private static final long serialVersionUID = 965189022151713972L;
    public View.OnClickListener listener;

    private long id;
    private String content;
    private int contentType;
    private Date copyDate;
    private int copyDirection;
    private String sender;
    private String receiver;

    public CopyItem(long id, String content, String copyType, String date, int direction) {
        setId(id);
        setContent(content);
        setContentType(copyType);
        setCopyDate(date);
        setCopyDirection(direction);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentType() {
        return this.contentType;
    }

    /**
     * Throws NumberFormatException for text that is not a whole number; the data source turns
     * empty or null into "0" before calling this.
     */
    public void setContentType(String copyType) {
        this.contentType = Integer.parseInt(copyType);
    }

    public Date getCopyDate() {
        return copyDate;
    }

    public void setCopyDate(Date date) {
        this.copyDate = date;
    }

    /**
     * A date that does not match the pattern is only printed to standard error and the previous
     * value stays, which leaves it null when called from the constructor.
     */
    public void setCopyDate(String dateString){
        SimpleDateFormat format = new SimpleDateFormat(COPY_DATE_FORMAT,Locale.ENGLISH);
        try {
            setCopyDate(format.parse(dateString));
        } catch (ParseException e) {
            System.err.println(e.toString());
        }
    }

    public int getCopyDirection() {
        return this.copyDirection;
    }

    public void setCopyDirection(int direction) {
        this.copyDirection = direction;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    @Override
    public String toString() {
        return content + " --> " + copyDate.toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 31). // two prime numbers
                append(content).
                append(copyDate).
                toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also returns false for null, before any field is read.
        if (!(obj instanceof CopyItem))
            return false;
        if (obj == this)
            return true;

        CopyItem rhs = (CopyItem) obj;
        return new EqualsBuilder().
                        append(content, rhs.getContent()).
                        append(copyDate, rhs.getCopyDate()).
                        isEquals();
    }

}
