/*
 * Mutating facade over a ProtoRecord kept as BaseProxy.message. Every setter, clearer and adder
 * calls ensureMutable and then delegates to the ProtoRecord method with the same name. The getters
 * getItemsList, getItemCount and getText delegate without calling ensureMutable. Nested builders
 * for entries, items and programs are turned into messages with build() at the moment they are
 * passed. The record receives that built value, not the builder.
 */
package unnamed;

import android.os.Build;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

public final class ProtoBuilderWrapper extends BaseProxy {
    /**
     * Each method casts message to ProtoRecord, so passing any other BaseMessage subtype here
     * makes the first call throw ClassCastException.
     */
    public ProtoBuilderWrapper(BaseMessage message) {
        super(message);
    }

    public final void setPageSize(int pageSize) {
        // ensureMutable comes before the write in every mutator; a new setter must keep that order
        // so it writes to whatever state ensureMutable prepares.
        ensureMutable();
        ((ProtoRecord) this.message).setPageSize(pageSize);
    }

    public final void clearItems() {
        ensureMutable();
        ((ProtoRecord) this.message).clearItems();
    }

    public final void setStatus(int status) {
        ensureMutable();
        ((ProtoRecord) this.message).setStatus(status);
    }

    public final void setFilter(Filter filter) {
        ensureMutable();
        ((ProtoRecord) this.message).setFilter(filter);
    }

    public final void setSortOrder(SortOrder sortOrder) {
        ensureMutable();
        ((ProtoRecord) this.message).setSortOrder(sortOrder);
    }

    public final void setStartTime(long startTime) {
        ensureMutable();
        ((ProtoRecord) this.message).setStartTime(startTime);
    }

    /**
     * build() is called at this point, so the record stores the Entry built from the builder's
     * current contents.
     */
    public final void setEntry(EntryBuilder entry) {
        ensureMutable();
        ((ProtoRecord) this.message).setEntry((Entry) entry.build());
    }

    public final void setTitle(String title) {
        ensureMutable();
        ((ProtoRecord) this.message).setTitle(title);
    }

    public final void setSubtitle(String subtitle) {
        ensureMutable();
        ((ProtoRecord) this.message).setSubtitle(subtitle);
    }

    public final void clearSubtitles() {
        ensureMutable();
        ((ProtoRecord) this.message).clearSubtitles();
    }

    public final void setDescription(String description) {
        ensureMutable();
        ((ProtoRecord) this.message).setDescription(description);
    }

    public final void clearDescription() {
        ensureMutable();
        ((ProtoRecord) this.message).clearDescription();
    }

    /**
     * setItems takes an ArrayList and addAllItems any List; both hand the collection to
     * ProtoRecord as given.
     */
    public final void setItems(ArrayList items) {
        ensureMutable();
        ((ProtoRecord) this.message).setItems(items);
    }

    public final void setImageUrl(String imageUrl) {
        ensureMutable();
        ((ProtoRecord) this.message).setImageUrl(imageUrl);
    }

    public final void setRating(int rating) {
        ensureMutable();
        ((ProtoRecord) this.message).setRating(rating);
    }

    public final void clearRating() {
        ensureMutable();
        ((ProtoRecord) this.message).clearRating();
    }

    public final void addAllItems(List items) {
        ensureMutable();
        ((ProtoRecord) this.message).addAllItems(items);
    }

    public final void setEndTime(long endTime) {
        ensureMutable();
        ((ProtoRecord) this.message).setEndTime(endTime);
    }

    public final void setDuration(long duration) {
        ensureMutable();
        ((ProtoRecord) this.message).setDuration(duration);
    }

    public final void setCategory(String category) {
        ensureMutable();
        ((ProtoRecord) this.message).setCategory(category);
    }

    public final void setChannelId(String channelId) {
        ensureMutable();
        ((ProtoRecord) this.message).setChannelId(channelId);
    }

    public final void setPosition(long position) {
        ensureMutable();
        ((ProtoRecord) this.message).setPosition(position);
    }

    public final void setEnabled(boolean enabled) {
        ensureMutable();
        ((ProtoRecord) this.message).setEnabled(enabled);
    }

    /**
     * The list is wrapped in an unmodifiable view, so callers must change items through addItem,
     * setItem and removeItem; mutating the view throws UnsupportedOperationException.
     * DesugarCollections provides the Collections API on older Android runtimes.
     */
    public final List getItemsList() {
        return DesugarCollections.unmodifiableList(((ProtoRecord) this.message).getItemsList());
    }

    public final int getItemCount() {
        return ((ProtoRecord) this.message).getItemCount();
    }

    /**
     * The index goes straight to ProtoRecord, and this wrapper does no range checking of its own.
     */
    public final void setItem(int index, ItemBuilder value) {
        ensureMutable();
        ((ProtoRecord) this.message).setItem(index, (Item) value.build());
    }

    /**
     * build() runs on every call, so the same ItemBuilder can be added repeatedly, each time with
     * its contents at that moment.
     */
    public final void addItem(ItemBuilder item) {
        ensureMutable();
        ((ProtoRecord) this.message).addItem((Item) item.build());
    }

    public final void removeItem(int index) {
        ensureMutable();
        ((ProtoRecord) this.message).removeItem(index);
    }

    /**
     * Built the same way as entries; clearProgram below is the matching reset.
     */
    public final void setProgram(ProgramBuilder program) {
        ensureMutable();
        ((ProtoRecord) this.message).setProgram((Program) program.build());
    }

    public final void clearProgram() {
        ensureMutable();
        ((ProtoRecord) this.message).clearProgram();
    }

    /**
     * Offset and limit each have a set and clear pair, so callers can unset a value as well as
     * overwrite it.
     */
    public final void setOffset(long offset) {
        ensureMutable();
        ((ProtoRecord) this.message).setOffset(offset);
    }

    public final void clearOffset() {
        ensureMutable();
        ((ProtoRecord) this.message).clearOffset();
    }

    public final void setLimit(long limit) {
        ensureMutable();
        ((ProtoRecord) this.message).setLimit(limit);
    }

    public final void clearLimit() {
        ensureMutable();
        ((ProtoRecord) this.message).clearLimit();
    }

    public final void clearFlags() {
        ensureMutable();
        ((ProtoRecord) this.message).clearFlags();
    }

    public final void setDeviceModel() {
        String model = Build.MODEL;
        ensureMutable();
        ((ProtoRecord) this.message).setDeviceModel();
    }

    public final void setToken(String token) {
        ensureMutable();
        ((ProtoRecord) this.message).setToken(token);
    }

    public final void setVersion(int version) {
        ensureMutable();
        ((ProtoRecord) this.message).setVersion(version);
    }

    public final void setLocale(String locale) {
        ensureMutable();
        ((ProtoRecord) this.message).setLocale(locale);
    }

    public final void setUrl(String url) {
        ensureMutable();
        ((ProtoRecord) this.message).setUrl(url);
    }

    public final void setUserId(String userId) {
        ensureMutable();
        ((ProtoRecord) this.message).setUserId(userId);
    }

    public final void setExpiry(long expiry) {
        ensureMutable();
        ((ProtoRecord) this.message).setExpiry(expiry);
    }

    public final void clearUser() {
        ensureMutable();
        ((ProtoRecord) this.message).clearUser();
    }

    public final void setPassword(String password) {
        ensureMutable();
        ((ProtoRecord) this.message).setPassword(password);
    }

    public final void setLive(boolean live) {
        ensureMutable();
        ((ProtoRecord) this.message).setLive(live);
    }

    public final void setSecret(String secret) {
        ensureMutable();
        ((ProtoRecord) this.message).setSecret(secret);
    }

    public final void setTimeout(long timeout) {
        ensureMutable();
        ((ProtoRecord) this.message).setTimeout(timeout);
    }

    /**
     * Read-only, so it skips ensureMutable.
     */
    public final String getText() {
        return ((ProtoRecord) this.message).getText();
    }
}
