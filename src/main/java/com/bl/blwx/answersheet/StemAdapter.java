/*
 * Shows a question's stem parts in a RecyclerView. Each row from item_dati_tigan_layout shows
 * either its text view or its image layout. Stems ending in .png, .jpg or jpeg load through
 * ImageLoader2 from UrlUtils.withBaseUrl; all others show as text. Every row's text size comes
 * from listBean's font step. Tapping the image opens BLImageLookActivity with imagePaths and the
 * index of the tapped stem. updateTextSize rebinds every row after the step changes.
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
import java.util.ArrayList;
import java.util.List;

public class StemAdapter extends RecyclerView.Adapter{

	private Context context;
	private String subject;
	private LayoutInflater inflater;
	private ImageLoader2 imageLoader;
	private String questionType;
	private List<String> stems;
	private ListBean listBean;
	private List<String> imagePaths;


	public StemAdapter(Context context,String subject,String questionType,
	                   ImageLoader2 imageLoader,List<String> stems, ListBean listBean, List<String> imagePaths) {
		this.context = context;
		this.subject = subject;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = imageLoader;
		this.questionType = questionType;
		this.stems = stems;
        this.listBean = listBean;
        this.imagePaths = imagePaths;

		// An empty or null question type is replaced by the "unknown question type" label.
		if (TextUtils.isEmpty(questionType)) {
			this.questionType = "未知题型";
		}

		// A null stem list becomes a list with one empty entry, so the adapter shows a single
		// blank row instead of none. The size check is always true for the new list.
		if (this.stems == null) {
			this.stems = new ArrayList<>();
			if (this.stems.size() == 0) {
				this.stems.add("");
			}
		}
	}

	@NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int
            viewType) {

        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int
            position) {
	    bindHolder((StemHolder) holder,position);
    }

    public StemHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_dati_tigan_layout,parent,false);
        return new StemHolder(view);
    }

	public void bindHolder(StemHolder holder, int position) {
		String stem = stems.get(position);
        // Steps 0, 1 and 2 add 0, 2 or 4 sp to text_size_16 converted to sp. Any other step leaves
        // the recycled view's previous size.
        int getmTypeface = listBean.getmTypeface();
        if (getmTypeface == (0)) {
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,pxToSp(context.getResources().getDimension(R.dimen.text_size_16)));
        } else if (getmTypeface == (1)) {
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,pxToSp(context.getResources().getDimension(R.dimen.text_size_16))+2);
        } else if (getmTypeface == (2)) {
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,pxToSp(context.getResources().getDimension(R.dimen.text_size_16))+4);
        }
		// An empty stem is shown as a blank text line.
		if (!TextUtils.isEmpty(stem)) {
			// A stem shorter than 4 characters cannot end in an image suffix, so it is shown as
			// text.
			if (stem.length() < 4) {
				holder.textView.setVisibility(View.VISIBLE);
				holder.layout.setVisibility(View.GONE);
				holder.textView.setText(stem);
			} else {
				// For example, "img/1.png" gives ".png" and shows as an image. Both visibilities
				// are set in every branch because holders are recycled.
				String suffix = stem.substring(stem.length() - 4, stem.length());

				if (".png".equals(suffix) || ".jpg".equals(suffix) || "jpeg".equals
						(suffix)) {
					holder.textView.setVisibility(View.GONE);
					holder.layout.setVisibility(View.VISIBLE);
					imageLoader.loadImage(holder.imageView, UrlUtils
									.withBaseUrl(stem));
				} else {
					holder.textView.setVisibility(View.VISIBLE);
					holder.layout.setVisibility(View.GONE);
					holder.textView.setText(stem);
				}
			}
		} else {
			holder.textView.setVisibility(View.VISIBLE);
			holder.layout.setVisibility(View.GONE);
			holder.textView.setText("");
		}

		// The listener is set on every row, including text rows whose image layout is hidden. It
		// uses the stem captured at bind time.
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, BLImageLookActivity
						.class);
				// The stem is compared in the same withBaseUrl form as the stored paths. If none
				// matches, no position extra is added.
				for (int i = 0; i < imagePaths.size(); i++) {
					if (imagePaths.get(i).equals(UrlUtils
							.withBaseUrl(stem))) {
						intent.putExtra("key_dati_image_postion", i);
						break;
					}
				}
				intent.putExtra("key_dati_imagedetele", false);
				intent.putExtra("key_dati_imagelist", (Serializable)
						imagePaths);

				context.startActivity(intent);
			}
		});
	}
	
	/**
	 * 按系统字体缩放比例将 px 值转换为 sp 值
	 */
	public  int pxToSp(float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		// Rounds to the nearest whole sp. For example, 48 px at scaledDensity 3 gives 16.0 + 0.5,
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
		// After the constructor, stems is never null, so the null check only guards against a
		// later change.
		return stems == null ? 0 : stems.size();
	}
	

	public class StemHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ImageView imageView;
        View layout;
        public StemHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id
                    .item_tigan_textview);
            imageView = (ImageView) view.findViewById(R.id
                    .item_tigan_imageview);
            layout = view.findViewById(R.id.item_tigan_layout);
        }
    }
   
}
