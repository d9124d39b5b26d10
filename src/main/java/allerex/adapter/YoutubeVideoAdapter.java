/*
 * Binds a list of video models to grid cells. onCreateViewHolder inflates a youtube_video_item
 * cell and keeps its two labels in a view holder, and onBindViewHolder fills those labels from the
 * model at the cell's position.
 */
package allerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import allerex.deshergan.R;
import allerex.model.YoutubeVideoModel;

/**
 * Shows each video's title and duration in a cell; a cell's position is its index in the list.
 */
public class YoutubeVideoAdapter extends RecyclerView.Adapter<YoutubeVideoAdapter.YoutubeViewHolder> {

    private final Context context;
    /**
     * Held by reference, not copied, and read again on every count and bind, so later changes by
     * the caller show once the adapter is notified of them.
     */
    private final ArrayList<YoutubeVideoModel> youtubeVideoModelArrayList;

    public YoutubeVideoAdapter(Context context, ArrayList<YoutubeVideoModel> youtubeVideoModelArrayList) {
        this.context = context;
        this.youtubeVideoModelArrayList = youtubeVideoModelArrayList;
    }

    @Override
    public YoutubeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout's parameters apply, while the
        // list attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.youtube_video_item, parent, false);
        return new YoutubeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(YoutubeViewHolder holder, int position) {
        YoutubeVideoModel youtubeVideoModel = youtubeVideoModelArrayList.get(position);
        holder.videoTitle.setText(youtubeVideoModel.getTitle());
        holder.videoDuration.setText(youtubeVideoModel.getDuration());
    }

    @Override
    public int getItemCount() {
        return youtubeVideoModelArrayList.size();
    }

    /**
     * Looks up both labels once per inflated cell, so rebinding a recycled cell needs no view
     * search.
     */
    static class YoutubeViewHolder extends RecyclerView.ViewHolder {
        final TextView videoTitle;
        final TextView videoDuration;

        YoutubeViewHolder(View itemView) {
            super(itemView);
            videoTitle = itemView.findViewById(R.id.video_title_label);
            videoDuration = itemView.findViewById(R.id.video_duration_label);
        }
    }
}
