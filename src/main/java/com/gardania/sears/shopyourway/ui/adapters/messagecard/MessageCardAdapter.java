/*
 * Shows a list of PromoInfo message cards in a RecyclerView and picks a view holder kind from each
 * card's name. getItemViewType turns the name into a number, and onCreateViewHolder turns that
 * number into a holder factory. onBindViewHolder gives each holder its card together with the one
 * shared NativeAd. setNativeAd and hideNativeAd set the flag on native-ad cards and then redraw
 * the whole list.
 */
package com.gardania.sears.shopyourway.ui.adapters.messagecard;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mopub.nativeads.NativeAd;
import com.gardania.sears.shopyourway.model.PromoInfo;
import com.gardania.sears.shopyourway.ui.callbacks.TabCallback;

import java.util.ArrayList;
import java.util.List;

public class MessageCardAdapter<VH extends MessageCardViewHolder> extends RecyclerView.Adapter<VH>{

    /**
     * The adapter owns this list; setCards copies into it instead of keeping the caller's list.
     */
    private List<PromoInfo> cards;

    private TabCallback callbacks;

    private NativeAd nativeAd;

    public MessageCardAdapter(TabCallback callbacks) {
        cards = new ArrayList<>();
        this.callbacks = callbacks;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bindWithAd(cards.get(position), nativeAd);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        // These numbers must match the cases in onCreateViewHolder: 0 is the native ad, 2 points,
        // 3 verification, and any other name is 1, which is built as a social card. The name match
        // is exact and case-sensitive.
        String name = cards.get(position).getName();

        switch (name){
            case "message_card_points":
                return 2;
            case "message_card_nativead":
                return 0;
            case "message_card_verification":
                return 3;
            default:
                return 1;
        }


    }

    public void setCards(List<PromoInfo> cards){
        // A null or empty list is ignored, so the cards already on screen stay.
        if(cards != null && !cards.isEmpty()){
            this.cards.clear();
            this.cards.addAll(cards);
            notifyDataSetChanged();
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 0:
                return (VH) NativeAdMsgCardViewHolder.create(parent,callbacks);
            case 2:
                return (VH) ExpiringPointsMsgCardViewHolder.create(parent,callbacks);
            case 3:
                return (VH) VerificationMessageCardViewHolder.create(parent,callbacks);
            default:
                return (VH) SocialMsgCardViewHolder.create(parent,callbacks);
        }
    }

    public void hideNativeAd(){
        setNativeAdVisible(false);
    }

    public void setNativeAd(NativeAd nativeAd){
        this.nativeAd = nativeAd;
        setNativeAdVisible(true);
    }

    /**
     * The stored ad reference is kept either way; only the flag on matching cards changes, and the
     * match here ignores case.
     */
    private void setNativeAdVisible(boolean isVisible){
        for(PromoInfo promo: cards){
            if(promo.getName().equalsIgnoreCase("message_card_nativead")){
                promo.setFlag(isVisible);
            }
        }

        notifyDataSetChanged();
    }
}
