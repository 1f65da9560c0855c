/*
 * Pages through questions in a ViewPager, one BaseSubjectView per ListBean, recycling page views
 * in two pools split by question type. instantiateItem takes a pooled or new view, wires its
 * listeners, binds the bean and adds the view to the pager. destroyItem resets the view and
 * returns it to its pool. The adapter also acts as each view's AnswerChangeListener. Answers
 * therefore flow back into the shared beans, where AnswerCardAdapter reads lastAnswer, and
 * single-choice answers can move the pager to the next page.
 */
package com.bl.blwx.answersheet;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bl.blwx.customview.dati.BLChoiceView;
import com.bl.blwx.customview.dati.BaseSubjectView;
import com.bl.blwx.customview.dati.SubjectAnliView;
import com.bl.blwx.httpbean.ListBean;
import com.bl.blwx.listener.exam.AnswerChangeListener;
import com.bl.blwx.listener.answer.NextQuestionListener;
import com.bl.blwx.listener.answer.UpAnswerListener;
import com.bl.blwx.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class SubjectPagerAdapter extends PagerAdapter implements AnswerChangeListener {

    private Activity activity;
    private List<ListBean> beans;
    /**
     * Views removed by destroyItem wait here until a page of the matching type is created again.
     */
    private ArrayList<BLChoiceView> choiceViewPool = new ArrayList<>();
    private ArrayList<SubjectAnliView> anliViewPool = new ArrayList<>();
    private BLChoiceView lastChoiceView;
    private BaseSubjectView currentView;
    private NextQuestionListener nextListener;
    private UpAnswerListener upAnswerListener;
    private ImageLoader2 imageLoader;
    private int examType;
    private String examTitle;
    private int examId;

    public SubjectPagerAdapter(Activity activity, List<ListBean> beans, int examType,String examTitle,int examId) {
        this.activity = activity;
        this.beans = beans;
        this.examType=examType;
        this.examTitle=examTitle;
        this.examId=examId;
        imageLoader = new ImageLoader2(activity);
    }

    /**
     * 设置当前显示的页面
     *
     * @param container ViewPager
     * @param position  页面
     * @param object    页面View
     */
    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        // The ViewPager calls this for the page in front, so getCurrentView returns the latest
        // such page, or null before the first call.
        currentView = (BaseSubjectView) object;
    }

    public BaseSubjectView getCurrentView() {
        return currentView;
    }

    public void setNextListener(NextQuestionListener listener) {
        this.nextListener = listener;
    }

    public void setUpAnswerListener(UpAnswerListener listener) {
        this.upAnswerListener = listener;
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * 创建View的时候会回调
     *
     * @param container ViewPager
     * @param position  创建View的位置
     * @return 创建View
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseSubjectView baseSubjectView;
        ListBean bean = beans.get(position);
        // q_type must be a numeric string, or parseInt throws NumberFormatException; values below
        // 2 use BLChoiceView, and values of 2 or more use SubjectAnliView.
        if (Integer.parseInt(bean.getQ_type()) < 2) {
            if (choiceViewPool.size() > 0) {
                baseSubjectView = choiceViewPool.remove(0);
            } else {
                baseSubjectView = new BLChoiceView(activity);
            }
        } else {
            if (anliViewPool.size() > 0) {
                baseSubjectView = anliViewPool.remove(0);
            } else {
                baseSubjectView = new SubjectAnliView(activity);
            }
        }

        // Listeners are set on every instantiation because a pooled view may come from another
        // page; upAnswerListener is read here, so setUpAnswerListener must be called before pages
        // are created if it is to reach every view.
        baseSubjectView.setOnSubjectChoiceClickListener(this);
        baseSubjectView.setOnUpAnswerCliclLister(upAnswerListener);
        // The tag joins the class's simple name and the position, giving "SubjectPagerAdapter3"
        // for position 3, so a page can be found with findViewWithTag.
        baseSubjectView.setTag(SubjectPagerAdapter.class.getSimpleName() + position);
        baseSubjectView.bindData(bean, position, imageLoader,examType,examTitle,examId);
        // A reused view may still be scrolled from its previous page, so it is reset to the top.
        baseSubjectView.scrollTo(0, 0);
        container.addView(baseSubjectView);

        return baseSubjectView;
    }

    /**
     * 销毁的时候会回调
     *
     * @param container ViewPager
     * @param position  销毁位置
     * @param object    销毁View
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;

        if (view instanceof BLChoiceView) {
            lastChoiceView = (BLChoiceView) view;
            lastChoiceView.resetImageHeight();
            choiceViewPool.add(lastChoiceView);
        } else if (view instanceof SubjectAnliView) {
            SubjectAnliView anliView = (SubjectAnliView) view;
            anliView.resetImageHeight();
            anliViewPool.add(anliView);
        }

        container.removeView(view);
    }

    /**
     * 判断View是否与对象对应
     *
     * @param view   页面View
     * @param object View
     * @return 是否是同一个View
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 答案选择
     *
     * @param position   选项对应题目位置
     * @param answer     选项答案
     * @param answerType 为"0"时不跳到下一题
     */
    @Override
    public void onAnswerSelected(int position, String answer,String answerType) {

        if (position < 0) {
            return;
        }

        // The answer is stored before any other check, so even with answerType "0" the answer card
        // shows the question as answered.
        ListBean bean = beans.get(position);
        bean.setLastAnswer(answer);

        if(answerType.equals("0")){
            return;
        }

        // Only a non-empty answer to a q_type 0 question advances the pager; a question with
        // q_type "1", for example, records the answer and stays on its page.
        if (!TextUtils.isEmpty(answer)) {

            int qType = Integer.parseInt(bean.getQ_type());

            if (qType == 0) {

                if (nextListener != null) {
                    nextListener.toNextQuestion(position);
                }
            }
        }
    }
}
