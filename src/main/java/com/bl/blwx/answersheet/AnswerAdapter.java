/*
 * Shows a question's answer entries in a RecyclerView, each as either a text row or an image row.
 * getItemViewType chooses by suffix. Image entries load through ImageLoader2 from
 * UrlUtils.withBaseUrl. Text entries get a size from listBean's font step. Tapping an image opens
 * BLImageLookActivity with the whole imagePaths list and the tapped image's index. updateTextSize
 * rebinds every row after the step changes.
 */
package com.bl.blwx.answersheet;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLImageLookActivity;
import com.bl.blwx.data.UrlUtils;
import com.bl.blwx.httpbean.ListBean;
import com.bl.blwx.utils.ImageLoader2;

import java.io.Serializable;
import java.util.List;

public class AnswerAdapter extends RecyclerView.Adapter{

	private Context context;
	private LayoutInflater inflater;
	private ImageLoader2 imageLoader;
	private List<String>answers;
	private ListBean listBean;
	private List<String> imagePaths;


	public AnswerAdapter(Context context,ImageLoader2 imageLoader, List<String> answers, ListBean listBean, List<String> imagePaths) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = imageLoader;
		this.answers = answers;
        this.listBean = listBean;
        this.imagePaths = imagePaths;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is an image row and type 1 a text row. For example, "a/b.jpeg" ends in "jpeg" and
		// gives 0, "x.gif" ends in ".gif" and gives 1, and "ab" is shorter than 4 characters and
		// gives 1. The "jpeg" check has no dot, so any entry ending in those four letters counts
		// as an image.
		String answer = answers.get(position);
		if (TextUtils.isEmpty(answer)) {
			return 1;
		}

		if (answer.length() < 4) {
			return 1;
		}

		String type = answer.substring(answer.length() - 4, answer.length());

		if (".png".equals(type) || ".jpg".equals(type) || "jpeg".equals(type)) {
			return 0;
		}
		return 1;
	}

	@NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int
            viewType) {
        // Text rows are inflated with a null parent, so the root's layout params from XML are
        // dropped. Image rows are inflated against the parent without attaching.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_dati_answer_layout,
		            null);
            return new TextHolder(view);
        }
        View view = inflater.inflate(R.layout.item_dati_answer_image_layout,
		        parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int
            position) {

        String answer = answers.get(position);
        // An empty answer clears the row's text and returns before the rest of the binding.
        if (TextUtils.isEmpty(answer)) {
            ((TextHolder) holder).textView.setText(answer);
            return;
        }
        // The empty check comes first and relies on empty answers being type 1, so the earlier
        // TextHolder cast holds.
        if (getItemViewType(position) == 1) {
            TextHolder textHolder = (TextHolder) holder;
            textHolder.textView.setText(answer);
	        // Steps 0, 1 and 2 add 0, 2 or 4 sp to text_size_16 converted to sp. For example, 48
	        // px at scaledDensity 3 gives 16 sp, and step 2 gives 20 sp. Any other step leaves
	        // whatever size the recycled view already had.
	        int getmTypeface = listBean.getmTypeface();
	        if (getmTypeface == (0)) {
		        textHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,pxToSp(context.getResources().getDimension(R.dimen.text_size_16)));
	        } else if (getmTypeface == (1)) {
		        textHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,pxToSp(context.getResources().getDimension(R.dimen.text_size_16))+2);
	        } else if (getmTypeface == (2)) {
		        textHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,pxToSp(context.getResources().getDimension(R.dimen.text_size_16))+4);
	        }

        } else {
            ImageHolder imageHolder = (ImageHolder) holder;

            imageLoader.loadImage(imageHolder.imageView,
		            UrlUtils.withBaseUrl(answer));

            imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,
                            BLImageLookActivity.class);

                    // The tapped path is compared in the same withBaseUrl form as the stored
                    // paths. If none matches, no position extra is added.
                    for (int i = 0; i < imagePaths.size(); i++) {
                        if (imagePaths.get(i).equals(UrlUtils.withBaseUrl
                                (answer))) {
                            intent.putExtra("key_dati_image_postion", i);
                            break;
                        }
                    }
                    // The viewer is opened with its delete flag set to false.
                    intent.putExtra("key_dati_imagedetele", false);
                    intent.putExtra("key_dati_imagelist", (Serializable)
                            imagePaths);

                    context.startActivity(intent);
                }
            });


        }
    }
	
	/**
	 * 按系统字体缩放比例将 px 值转换为 sp 值
	 */
	public  int pxToSp(float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		// Rounds to the nearest whole sp. For example, 48 px / 3.0 = 16.0, plus 0.5 gives 16.5,
		// which truncates to 16.
		return (int) (pxValue / scale + 0.5f);
	}
	

	/**
	 * Rebinds the rows, which take their text size from the question's font step.
	 */
	public void updateTextSize() {
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// A null list gives zero rows, so getItemViewType and onBindViewHolder never index it.
		return answers == null ? 0 : answers.size();
	}

    public class TextHolder extends RecyclerView.ViewHolder {

        TextView textView;
        public TextHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id
                    .item_dati_answer_textview);

        }
    }

    public class ImageHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        public ImageHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id
                    .item_dati_answer_imageview);

        }
    }
   
}
