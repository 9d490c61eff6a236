/*
 * Shows picked LocalMedia items in a list whose last entry is the add slot, and opens a preview of
 * a picked item when it is tapped. Tapping the last slot calls AddClickListener. Tapping an image
 * opens PictureSelector's external preview over all picked images, starting at the tapped one, and
 * tapping any other media opens it through externalPictureVideo. The remove icon reports the
 * current adapter position to RemoveClickListener. The adapter never changes the list itself; only
 * setData replaces it.
 */
package com.evsalix.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.util.PathUtil;
import com.evsalix.app.widget.ImageEngineProvider;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectAdapter extends RecyclerView.Adapter<PictureSelectAdapter.PictureViewHolder> {
    private LayoutInflater inflater;
    private List<LocalMedia> mediaList;
    private Activity activity;
    private AddClickListener addClickListener;
    private RemoveClickListener removeClickListener;

    public PictureSelectAdapter(Activity activity, List<LocalMedia> mediaList) {
        this.activity = activity;
        this.mediaList = mediaList;
        inflater = LayoutInflater.from(activity);
    }
    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131493072, parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PictureViewHolder holder, final int position) {
        // The remove icon shows only on picked items, never on the add slot. With 3 entries,
        // positions 0 and 1 get the icon and 2 does not. With a single entry nothing is removable.
        if(mediaList.size() > 1 && position < mediaList.size() - 1) {
            holder.removeView.setVisibility(View.VISIBLE);
            holder.removeView.setOnClickListener(v -> {
                if(removeClickListener != null) {
                    removeClickListener.onRemoveClick(holder.getAdapterPosition());
                }
            });
        } else {
            holder.removeView.setVisibility(View.GONE);
        }
        // Glide loads by path for every entry, the add slot included.
        com.bumptech.glide.Glide.with(activity).load(mediaList.get(position).getPath()).into(holder.imageView);
        // Rebuilt on every bind from entries 0 to size-2, skipping the add slot and anything that
        // is not an image. For example, [image A, video B, image C, add] gives [A, C].
        List<LocalMedia> allPreviewPictures = new ArrayList<LocalMedia>();
        for(int i = 0; i < mediaList.size() - 1; i++)   {
            if(PathUtil.isImage(mediaList.get(i).getRealPath())) {
                allPreviewPictures.add(mediaList.get(i));
            }
        }
        holder.imageView.setOnClickListener(v -> {
            // The last item is the slot for adding a new picture.
            if(holder.getAdapterPosition() == mediaList.size() - 1) {
                if(addClickListener != null) {
                    addClickListener.onAddClick();
                }
            } else {
                if (PathUtil.isImage(mediaList.get(position).getRealPath())) {
                    // Finds the tapped image's index in the images-only list by matching paths,
                    // because positions differ once videos are skipped. In the example above,
                    // tapping C at position 2 starts the preview at index 1. If no path matches,
                    // it stays at 0.
                    int currentPosition = 0;
                    for(int i = 0; i < allPreviewPictures.size(); i++) {
                        if(mediaList.get(position).getPath().equals(allPreviewPictures.get(i).getPath())) {
                            currentPosition = i;
                            break;
                        }
                    }
                    PictureSelector.create(activity).themeStyle(2131821074).isNotPreviewDownload(true).imageEngine(ImageEngineProvider.getInstance()).openExternalPreview(currentPosition, allPreviewPictures);
                } else {
                    PictureSelector.create(activity).externalPictureVideo(mediaList.get(position).getPath());
                }
            }
        });
    }

    public void setData(List<LocalMedia> imgList) {
        this.mediaList = imgList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }




    class PictureViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up once per holder, and the layout must define iv_pic and
         * iv_remove.
         */
        ImageView imageView, removeView;
        PictureViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_pic);
            removeView = view.findViewById(R.id.iv_remove);
        }
    }

    public interface AddClickListener {
        void onAddClick();
    }

    public void setAddClickListener(AddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public void setRemoveClickListener(RemoveClickListener removeClickListener) {
        this.removeClickListener = removeClickListener;
    }

    public interface RemoveClickListener {
        void onRemoveClick(int position);
    }
}
