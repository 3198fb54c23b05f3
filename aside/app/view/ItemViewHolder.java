/*
 * Bundles an item, its config, a text label and an entry list into one object whose references are
 * fixed once the constructor sets them.
 */
package app.view;

import android.widget.TextView;

import java.util.List;

import model.ConfigModel;
import model.ItemModel;

public final class ItemViewHolder {
    public final ItemModel item;
    public final ConfigModel config;
    public final TextView label;
    /**
     * Raw list type, so elements are unchecked; the constructor keeps the list it is given.
     */
    public final List entries;

    public ItemViewHolder(final ItemModel item, final ConfigModel config, final TextView label, final List entries) {
        super();
        this.item = item;
        this.config = config;
        this.label = label;
        this.entries = entries;
    }
}
