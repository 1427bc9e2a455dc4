/*
 * Shows the stickers of one category as cards, each with an animated image and a coin price, and
 * hands a tapped sticker to the active screen. The adapter serves either a broadcaster or a
 * viewer. A non-null BroadcasterView at construction selects the broadcaster view and presenter
 * for both category loads and sticker sends; otherwise the viewer pair is used. changeCategory
 * asks the chosen presenter to load a category. updateItem replaces the displayed list and redraws
 * every card.
 */
package com.valtevio.android.presentation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.StickerInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.utilities.StringUtils;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {

    private List<StickerInfo> info;
    private Context mCtx;
    private BroadcasterView mBroadcasterView;
    private ViewerView mViewerView;
    private boolean isBroadcaster = false;
    private List<StickerInfo> mStickerList;
    private int category = 0;
    private BroadcasterPresenter mBroadcasterPresenter;
    private ViewerPresenter mViewerPresenter;
    private String mToken;
    private List<Integer> mStickerListHot;

    /**
     * The info list becomes the first displayed list and stays on screen until updateItem supplies
     * another. It must be non-null, because getItemCount reads its size.
     */
    public StickerAdapter(List<StickerInfo> info, Context mCtx, BroadcasterView broadcasterView,
                          BroadcasterPresenter broadcasterPresenter, String token, ViewerView viewerView, ViewerPresenter viewerPresenter) {
        this.info = info;
        this.mCtx = mCtx;
        this.mBroadcasterView = broadcasterView;
        this.mViewerView = viewerView;
        // This flag is fixed at construction. A caller passing a broadcaster view must also pass
        // the broadcaster presenter; otherwise the viewer view and presenter must be non-null,
        // because taps and category changes use only the pair the flag picks.
        isBroadcaster = broadcasterView != null;
        mStickerList = info;
        mBroadcasterPresenter = broadcasterPresenter;
        mToken = token;
        mViewerPresenter = viewerPresenter;
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_stickers, parent, false);
        return new StickerHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerHolder mStickerHolder, int i) {
        // The Glide request is posted through runOnUiThread, which needs mCtx to be an Activity.
        // It loads the sticker URL as a GIF into the card's GifImageView with automatic disk
        // caching.
        StickerInfo stickerInfo = mStickerList.get(i);
        ((Activity) mCtx).runOnUiThread(() -> Glide
                .with(mCtx)
                .asGif()
                .load(stickerInfo.getStickerImageUrl())
                .autoClone()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(mStickerHolder.mSticker));
        // Whatever text StringUtils.getWholeNumber returns for the price, shown here as x, is
        // followed by the word Coins, giving "x Coins".
        mStickerHolder.mTxtStickerPrice.setText(String.format("%s Coins", StringUtils.getWholeNumber(stickerInfo.getCoinPrice())));
    }

    @Override
    public int getItemCount() {
        return mStickerList.size();
    }

    /**
     * The list reference is stored rather than copied, and notifyDataSetChanged rebinds every
     * visible card. Taps read mStickerList at click time, so after this call they resolve against
     * the new list.
     */
    public void updateItem(List<StickerInfo> mStickerList) {
        this.mStickerList = mStickerList;
        notifyDataSetChanged();
    }

    /**
     * The presenter request is issued before the category is recorded and the cards are redrawn.
     * The redraw still uses the current mStickerList, so the stickers shown change only once a new
     * list arrives through updateItem.
     */
    public void changeCategory(int category) {
        if (isBroadcaster) {
            mBroadcasterPresenter.initStickers(mCtx,category, mToken);
        } else {
            mViewerPresenter.initStickers(mCtx, category, mToken);
        }
        this.category = category;
        notifyDataSetChanged();
    }

    /**
     * Holds one sticker card, whose whole sticker_holder container, not just the image, is the tap
     * target.
     */
    class StickerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.sticker)
        GifImageView mSticker;
        @BindView(R.id.sticker_price)
        TextView mTxtStickerPrice;
        @BindView(R.id.sticker_holder)
        LinearLayout linearLayoutSend;

        public StickerHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind must run before the listener is set, because linearLayoutSend is
            // null until the binding fills it.
            ButterKnife.bind(this, itemView);
            linearLayoutSend.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The position is read when the tap happens rather than captured at bind time, so a
            // recycled card sends the sticker it currently shows. NO_POSITION occurs, for example,
            // right after notifyDataSetChanged and before the next layout, and the tap is then
            // ignored.
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (isBroadcaster) {
                mBroadcasterView.sendSticker(mStickerList.get(position));
            } else {
                mViewerView.sendSticker(mStickerList.get(position));
            }
        }
    }
}
