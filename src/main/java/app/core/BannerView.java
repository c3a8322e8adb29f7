/*
 * Value object holding a banner's text, component list, type and modifier. It exposes them through
 * the ItemGroup getters: text as the subtitle, components as the items and modifier as the title.
 * equals and hashCode use these same four fields, so the two stay consistent.
 */
package app.core;

import java.util.List;
import java.util.Objects;

public abstract class BannerView extends ItemGroup {
    public final List<BannerComponent> components;
    public final String modifier;
    public final String text;
    public final String type;

    public BannerView(String text, List<BannerComponent> components, String type, String modifier) {
        // text must be non-null; components, type and modifier may each be null.
        Objects.requireNonNull(text, "Null text");
        this.text = text;
        this.components = components;
        this.type = type;
        this.modifier = modifier;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ItemGroup)) {
            return false;
        }
        ItemGroup that = (ItemGroup) o;
        // Compares through the ItemGroup getters, so any ItemGroup implementation with the same
        // four values is equal. A null field matches only a null.
        if (this.text.equals(that.getSubtitle()) && (this.components == null ? that.getItems() == null : this.components.equals(that.getItems())) && (this.type == null ? that.type() == null : this.type.equals(that.type()))) {
            if (this.modifier == null) {
                if (that.getTitle() == null) {
                    return true;
                }
            } else if (this.modifier.equals(that.getTitle())) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public List<BannerComponent> getItems() {
        return this.components;
    }

    @Override
    public String getSubtitle() {
        return this.text;
    }

    @Override
    public String getTitle() {
        return this.modifier;
    }

    @Override
    public int hashCode() {
        int hashCode;
        int i = 0;
        // Each step XORs in the next field's hash and multiplies by 1000003. The order is text,
        // components, type, modifier, and a null field adds 0.
        int hashCode2 = (this.text.hashCode() ^ 1000003) * 1000003;
        if (this.components == null) {
            hashCode = 0;
        } else {
            hashCode = this.components.hashCode();
        }
        hashCode2 = (hashCode2 ^ hashCode) * 1000003;
        if (this.type == null) {
            hashCode = 0;
        } else {
            hashCode = this.type.hashCode();
        }
        hashCode2 = (hashCode2 ^ hashCode) * 1000003;
        if (this.modifier != null) {
            i = this.modifier.hashCode();
        }
        return hashCode2 ^ i;
    }

    @Override
    public String toString() {
        return "BannerView{text=" + this.text + ", components=" + this.components + ", type=" + this.type + ", modifier=" + this.modifier + "}";
    }

    @Override
    public String type() {
        return this.type;
    }
}
