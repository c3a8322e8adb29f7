/*
 * Shows records in a RecyclerView as striped rows, each with a row index and up to three text
 * columns, one per reflected field. onBindViewHolder sets the column weights from the field count.
 * bindCell then formats each field value of the record and attaches a ColumnClickListener, so
 * tapping a cell reports its record to the hosting activity's presenter.
 */
package de.selrozo.realmbrowser.browser.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.selrozo.realmbrowser.R;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.AbstractList;
import java.util.List;

import app.core.ColorResolver;
import app.core.FieldFormatter;
import app.core.RealmRecord;

public class RealmBrowserAdapter extends RecyclerView.Adapter {


    public final Context context;
    public final BrowserCallback listener;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    public AbstractList<? extends RealmRecord> items;
    /**
     * Columns are sized and filled only when this holds one to three fields; an empty list blanks
     * the whole row.
     */
    public List<Field> fields;
    public boolean multiLine;

    public RealmBrowserAdapter(Context context, AbstractList<? extends RealmRecord> items, List<Field> fields, BrowserCallback listener, boolean multiLine) {
        this.context = context;
        this.items = items;
        this.fields = fields;
        this.listener = listener;
        this.multiLine = multiLine;
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        else
            return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RowViewHolder rowHolder = (RowViewHolder) holder;

        // Even positions are grey and odd ones white, e.g. rows 0, 2 and 4 are grey.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(ColorResolver.getColor(context, R.color.realm_browser_grey));
        } else {
            holder.itemView.setBackgroundColor(ColorResolver.getColor(context, R.color.realm_browser_white));
        }

        if (fields.isEmpty()) {
            rowHolder.indexText.setText(null);
            rowHolder.column1Text.setText(null);
            rowHolder.column2Text.setText(null);
            rowHolder.column3Text.setText(null);
        } else {
            rowHolder.indexText.setText(String.valueOf(position));
            RealmRecord item = items.get(position);

            // Width 0 lets each weight decide its share of the leftover row width. With two
            // fields, column 2 gets weight 1 and column 3 gets weight 0, so column 3 takes no
            // space.
            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);

            if (fields.size() == 1) {
                param2.weight = 0;
                param3.weight = 0;
            } else if (fields.size() == 2) {
                param2.weight = 1;
                param3.weight = 0;
            } else if (fields.size() == 3) {
                param2.weight = 1;
                param3.weight = 1;
            }

            rowHolder.column2Text.setLayoutParams(param2);
            rowHolder.column3Text.setLayoutParams(param3);
            // When multiLine is true cell text can wrap; when it is false each cell stays on one
            // line.
            rowHolder.column1Text.setSingleLine(!multiLine);
            rowHolder.column2Text.setSingleLine(!multiLine);
            rowHolder.column3Text.setSingleLine(!multiLine);

            // Unused columns are cleared because recycled holders may still show another row's
            // text.
            if (fields.size() == 1) {
                bindCell(rowHolder.column1Text, item, fields.get(0));
                rowHolder.column2Text.setText(null);
                rowHolder.column3Text.setText(null);
            } else if (fields.size() == 2) {
                bindCell(rowHolder.column1Text, item, fields.get(0));
                bindCell(rowHolder.column2Text, item, fields.get(1));
                rowHolder.column3Text.setText(null);
            } else if (fields.size() == 3) {
                bindCell(rowHolder.column1Text, item, fields.get(0));
                bindCell(rowHolder.column2Text, item, fields.get(1));
                bindCell(rowHolder.column3Text, item, fields.get(2));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.realm_browser_item_realm_browser, parent, false);
        return new RowViewHolder(view);
    }

    /**
     * Picks the text in three cases. A field with a parameterized type such as List<String> is
     * formatted from the field itself, not from the record's value. A truncatable field is read as
     * a string and passed to FieldFormatter.truncate with 8. Any other non-null value is shown
     * with String.valueOf. A missing result is shown as an italic "null".
     */
    public final void bindCell(TextView cell, RealmRecord item, Field field) {
        CharSequence text = null;
        if (field.getGenericType() instanceof ParameterizedType) {
            text = FieldFormatter.formatParameterized(field);
        } else if (FieldFormatter.isTruncatable(field)) {
            String value = item.getStringValue(field.getName());
            text = FieldFormatter.truncate(value, 8);
        } else {
            Object value = item.getValue(field.getName());
            if (value != null)
                text = String.valueOf(value);
        }
        if (text == null) {
            text = new SpannableString("null");
            ((SpannableString) text).setSpan(new StyleSpan(Typeface.ITALIC), 0, 4 /*=="null".length()*/, 0);
        }

        cell.setText(text);
        // A new listener is set on each bind, so a recycled cell reports the record it now shows.
        cell.setOnClickListener(new ColumnClickListener(this, item));
    }

    // Implemented by RealmBrowserActivity, which handles the row clicks
    public interface BrowserCallback {
    }

    /**
     * Looks up the four cell views once per inflated row, so binding does not repeat findViewById.
     */
    public static class RowViewHolder extends RecyclerView.ViewHolder {

        public final TextView indexText;
        public final TextView column1Text;
        public final TextView column2Text;
        public final TextView column3Text;

        public RowViewHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.realm_browser_txtIndex);
            column1Text = itemView.findViewById(R.id.realm_browser_txtColumn1);
            column2Text = itemView.findViewById(R.id.realm_browser_txtColumn2);
            column3Text = itemView.findViewById(R.id.realm_browser_txtColumn3);
        }
    }
}
