/*
 * Abstract base for question page views. It holds the two listeners that subclasses call back into
 * and requires bindData and resetImageHeight. The other hooks default to doing nothing, so a
 * subclass overrides only the ones it needs.
 */
package com.bl.blwx.customview.dati;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bl.blwx.listener.exam.AnswerChangeListener;
import com.bl.blwx.listener.answer.UpAnswerListener;
import com.bl.blwx.httpbean.ListBean;
import com.bl.blwx.utils.ImageLoader2;

import java.util.List;

public abstract class BaseSubjectView extends RelativeLayout {
    /**
     * Both listeners stay null until their setters run; the shown subclass null-checks
     * upAnswerListener before each call.
     */
    protected AnswerChangeListener subjectChoiceListener ;
    protected UpAnswerListener upAnswerListener ;

    public BaseSubjectView(Context context) {
        super(context);
    }

    public BaseSubjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSubjectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void bindData(ListBean subjectBean, int position, ImageLoader2 imageLoader, int subjectType, String titlePaperName,int displayModel);

    public void setOnSubjectChoiceClickListener(AnswerChangeListener subjectChoiceListener) {
        this.subjectChoiceListener = subjectChoiceListener;
    }

    public void setOnUpAnswerCliclLister(UpAnswerListener upAnswerListener) {
        this.upAnswerListener = upAnswerListener;
    }

    /**
     * These hooks have empty default bodies; SubjectAnliView overrides setNode, applyTheme and
     * changeTextSize.
     */
    public void setNode(List<String> data){

    }

    public void applyTheme(){

    }

    public void onResume(){

    }

    public void onPause(){

    }

    public void onRefresh() { }

    public void changeTextSize(int type,boolean isPlus){}

    public abstract void resetImageHeight();
}
