/*
 * Holds one exam paper in a process-wide singleton and derives answer-sheet sections, a submission
 * JSON array and score counts from its question list. A caller stores the paper with setPaper,
 * then calls the builders and counters, which read paper.getData().getList() and return null, zero
 * or an empty array while no paper is set; clear drops it again. A question's expected answer is
 * the first entry of its details' daan list, compared against either ListBean.getLastAnswer or
 * DetailsBean.getAnswer depending on the method, and most methods only count or group questions
 * whose q_type is below 4. buildDatikaList(false) also resets answer statistics on each question's
 * details in place.
 */
package com.bl.blwx.data;

import android.text.TextUtils;

import com.bl.blwx.httpbean.DatikaBean;
import com.bl.blwx.httpbean.DetailsBean;
import com.bl.blwx.httpbean.ListBean;
import com.bl.blwx.httpbean.PaperQuestionListBean;
import com.bl.blwx.network.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PaperAnswerManager {

    /**
     * Shared by every caller in the process; created on first getInstance call.
     */
    private static PaperAnswerManager instance;
    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each building one.
     */
    public static PaperAnswerManager getInstance() {
        if (instance == null) {
            synchronized (PaperAnswerManager.class) {
                if (instance == null) {
                    instance = new PaperAnswerManager();
                }
            }
        }
        return instance;
    }

    /**
     * The paper every query reads; null means none is loaded, and the query methods then return
     * null, 0 or an empty array.
     */
    private PaperQuestionListBean paper = null;

    private PaperAnswerManager() {
    }

    /**
     * Stored by reference, so in-place changes made later by buildDatikaList(false) are seen by
     * anyone holding the same object.
     */
    public void setPaper(PaperQuestionListBean paper) {
        this.paper = paper;
    }

    public PaperQuestionListBean getPaper() {
        return paper;
    }


    /**
     * Groups questions into DatikaBean sections, one per q_type in order of first appearance,
     * leaving out q_type 4 and above. With checkAnswers true only answered-but-wrong questions go
     * in, as new objects; with false every question below 4 goes in as the original object.
     * Example: types 0,1,0,2 give sections type 0 with two questions, type 1 with one, type 2 with
     * one. Returns null for no paper or an empty list.
     */
    public List<DatikaBean> buildDatikaList(boolean checkAnswers) {
        if (paper == null) return null;
        DetailsBean detailsBean;
        ListBean listBean;
        List<ListBean> listBeans  = paper.getData().getList();
        // 预处理， 把见面和选择共用一个Datika列表
        if(listBeans ==null || listBeans.size() <=0) return null;
        ArrayList<DatikaBean> mList = new ArrayList<>();
        if(checkAnswers) {
            String answer;
            List<ListBean> wrongAnswers = new ArrayList<>();
            int errorIndex = 0;
            for (int i = 0; i < listBeans.size(); i++) {
                listBean = listBeans.get(i);
                detailsBean = listBean.getDetails();
                // Integer.parseInt throws NumberFormatException on a non-numeric q_type, which
                // aborts the whole build.
                int q_type = Integer.parseInt(listBean.getQ_type());
                // Looked up before the q_type filter; -1 means this type has no section in mList
                // yet.
                int pos = findTypeIndex(mList, q_type);
                if (q_type < 4) {
                    answer = "";
                    // With an empty daan the expected answer stays "", so any non-empty answer
                    // counts as wrong.
                    if (detailsBean.getDaan().size() != 0) {
                        answer = detailsBean.getDaan().get(0);
                    }
                    // This branch reads the user's answer from the details, not
                    // ListBean.getLastAnswer, and skips empty answers, so unanswered questions
                    // never appear as wrong.
                    String lastAnswer = listBean.getDetails().getAnswer();
                    if (!TextUtils.isEmpty(lastAnswer)) {
                        if (!lastAnswer.equals(answer)) {
                            ListBean item = new ListBean();


                            // A new DetailsBean and ListBean are filled field by field, so the
                            // wrong-question entries are separate objects from the paper's own
                            // entries; the getters' values are handed straight to the setters.
                            DetailsBean detailBuf = new DetailsBean();
                            detailBuf.setTime_long(detailsBean.getTime_long());
                            detailBuf.setDaan(detailsBean.getDaan());
                            detailBuf.setJiexi(detailsBean.getJiexi());
                            detailBuf.setNote(detailsBean.getNote());
                            detailBuf.setResult(detailsBean.getResult());
                            detailBuf.setAnswer(detailsBean.getAnswer());
                            detailBuf.setPoints(detailsBean.getPoints());
                            detailBuf.setMode(detailsBean.getMode());
                            // 只把错的放进detail中
                            item.setDetails(detailBuf);

                            item.setLast_time(listBean.getLast_time());
                            item.setLastAnswer(listBean.getLastAnswer());
                            item.setQ_type(listBean.getQ_type());
                            item.setNumber(listBean.getNumber());
                            item.setQuestion_id(listBean.getQuestion_id());
                            item.setMark(listBean.getMark());

                            item.setTitle(listBean.getTitle());
                            item.setOptions(listBean.getOptions());
                            // errorIndex counts wrong questions across all types, so indexes run
                            // 0,1,2 in paper order and do not restart per section.
                            item.setIndex(errorIndex++);
                            wrongAnswers.add(item);
                            ArrayList<ListBean> mQuestionList;
                            if (pos < 0) {
                                mQuestionList = new ArrayList<>();
                                String q_typeTitle = item.getQ_type();
                                DatikaBean datika = new DatikaBean();
                                // Section label picked from the q_type string: "0" and "1" each
                                // get their own label, and every other type below 4 shares the
                                // third.
                                if (q_typeTitle.equals("0")) {
                                    datika.setName("单项选择题");
                                } else if (q_typeTitle.equals("1")) {
                                    datika.setName("多项选择题");
                                } else {
                                    datika.setName("简答题");
                                }
                                datika.setQuestionList(mQuestionList);
                                // Parsed from the same q_type string, so it equals the value
                                // findTypeIndex matches on for later questions of this type.
                                datika.setType(Integer.parseInt(item.getQ_type()));
                                mList.add(datika);
                                mQuestionList.add(item);
                            } else {
                                mQuestionList = mList.get(pos).getQuestionList();
                                mQuestionList.add(item);
                            }
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < listBeans.size(); i++) {
                listBean = listBeans.get(i);
                int q_type = Integer.parseInt(listBean.getQ_type());
                detailsBean = listBean.getDetails();
                // Clears stored answer statistics on each question's own details before grouping,
                // so the paper itself is changed; this happens for every question, including
                // q_type 4 and above that are not grouped, and null details are left alone.
                if(detailsBean!= null) {
                    detailsBean.setAnswer_error("");
                    detailsBean.setAnswer_all_true_num(0);
                    detailsBean.setAnswer_all_num("");
                    detailsBean.setAnswer_false_num("");
                    detailsBean.setAnswer_num("");
                }
                int pos = findTypeIndex(mList, q_type);
                if(q_type < 4) {
                    ArrayList<ListBean> mQuestionList;

                    if (pos < 0) {
                        mQuestionList = new ArrayList();
                        String q_typeTitle = listBean.getQ_type();
                        DatikaBean datika = new DatikaBean();
                        if (q_typeTitle.equals("0")) {
                            datika.setName("单项选择题");
                        } else if (q_typeTitle.equals("1")) {
                            datika.setName("多项选择题");
                        } else {
                            datika.setName("简答题");
                        }
                        datika.setQuestionList(mQuestionList);
                        datika.setType(Integer.parseInt(listBean.getQ_type()));
                        mList.add(datika);
                        mQuestionList.add(listBean);
                    } else {
                        mQuestionList = mList.get(pos).getQuestionList();
                        mQuestionList.add(listBean);
                    }
                }

            }
        }

        return mList;
    }


    /**
     * Linear search returning the index of the first section whose type equals the given type, or
     * -1 for a null list, an empty list or no match.
     */
    private int findTypeIndex(ArrayList<DatikaBean> mList, int type) {
        if(mList == null) return -1;
        if(mList.size() == 0) return -1;
        for(int i=0; i<mList.size(); i++) {
            DatikaBean datika = mList.get(i);
            if(datika.getType() == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds the submission payload: one JSON object per question with a non-empty lastAnswer,
     * holding question_id, answer and time (from getYongShiTime), in paper order. Unanswered
     * questions are left out and no q_type filter applies. Returns an empty array, never null,
     * when there is no paper or list.
     */
    public JSONArray buildAnswerJson() {
        JSONArray json = new JSONArray();
        if (paper == null) return json;
        List<ListBean> mList = paper.getData().getList();
        if(mList ==null || mList.size() <=0) return json;
        int size = mList.size();
        ListBean listBean;
        for(int i=0; i<size; i++) {
            listBean = mList.get(i);
            String answer = listBean.getLastAnswer();
            if(TextUtils.isEmpty(answer)) continue;
            String id = listBean.getQuestion_id();
            String time = listBean.getYongShiTime();
            // A fresh RequestParams per question; its toJsonObject result becomes one array
            // element.
            RequestParams params = new RequestParams();
            params.putDeferred("question_id", (Object) id);
            params.putDeferred("answer", (Object) answer);
            params.putDeferred("time", (Object) time);
            json.put(params.toJsonObject());
        }
        return json;
    }

    /**
     * Reads the time of the question at index as an int; needs a paper to be set and index within
     * the list, and parseInt throws on an empty or non-numeric time string.
     */
    private int getTimeAt(int index) {
        ListBean listBean;
        listBean = paper.getData().getList().get(index);
        return Integer.parseInt(listBean.getYongShiTime());
    }

    public float scanAnswers() {
        if (paper == null) return 0;
        List<ListBean> listBeans  = paper.getData().getList();

        if(listBeans !=null && listBeans.size() >0){
            ListBean listBean;
            DetailsBean detailsBean;
            for (int i = 0; i < listBeans.size(); i++) {
                listBean = listBeans.get(i);
                detailsBean = listBean.getDetails();
                String answer;
                int q_type = Integer.parseInt(listBean.getQ_type());
                if (q_type < 4) {
                    answer = "";
                    if(detailsBean.getDaan().size()!=0){
                        answer = detailsBean.getDaan().get(0);
                    }
                    listBean.getLastAnswer();
                }
            }
        }
        return 0;
    }
    public float scanQType5() {
        if (paper == null) return 0;
        List<ListBean> listBeans  = paper.getData().getList();
        ListBean listBean;
        if(listBeans !=null && listBeans.size() >0){
            for (int i = 0; i < listBeans.size(); i++) {
                listBean = listBeans.get(i);
                listBean.getQ_type().equals("5");
            }
        }

        return 0;
    }

    /**
     * Counts every entry, including q_type 4 and above.
     */
    public int getQuestionCount() {
        if(paper == null) return 0;
        return paper.getData().getList().size();
    }

    /**
     * Counts q_type below 4 questions whose non-empty lastAnswer equals the first daan entry. This
     * reads ListBean.getLastAnswer while getWrongCount reads the details' answer, so the two
     * counts come from different fields.
     */
    public int getCorrectCount() {
        if (paper == null) return 0;
        int all = 0;
        List<ListBean> listBeans  = paper.getData().getList();
        ListBean listBean;
        DetailsBean detailsBean;

        if(listBeans !=null && listBeans.size() >0){
            for (int i = 0; i < listBeans.size(); i++) {
                listBean = listBeans.get(i);
                detailsBean = listBean.getDetails();
                int q_type = Integer.parseInt(listBean.getQ_type());
                if (q_type < 4) {
                    String answer = "";
                    if(detailsBean.getDaan().size()!=0){
                        answer = detailsBean.getDaan().get(0);
                    }
                    String lastAnswer = listBean.getLastAnswer();
                    if(!TextUtils.isEmpty(lastAnswer)) {
                        if(lastAnswer.equals(answer)) {
                            all++;

                        }

                    }
                }
            }
        }
        return all;
    }


    /**
     * Fraction of q_type below 4 questions whose lastAnswer matches the expected answer; the
     * counter named wrong increments on a match, and unanswered questions stay in the denominator.
     * Example: 4 such questions, 3 answered, 2 matching give 2 / 4 = 0.5. Returning 0 when all is
     * 0 avoids 0f/0f, which would be NaN.
     */
    public float getCorrectRate() {
        if (paper == null) return 0;

        List<ListBean> listBeans  = paper.getData().getList();
        ListBean listBean;
        DetailsBean detailsBean;
        float all = 0;
        float wrong = 0;
        if(listBeans !=null && listBeans.size() >0){
            for (int i = 0; i < listBeans.size(); i++) {
                listBean = listBeans.get(i);
                detailsBean = listBean.getDetails();
                int q_type = Integer.parseInt(listBean.getQ_type());
                if (q_type < 4) {
                    String answer = "";
                    if(detailsBean.getDaan().size()!=0){
                        answer = detailsBean.getDaan().get(0);
                    }
                    String lastAnswer = listBean.getLastAnswer();
                    if(!TextUtils.isEmpty(lastAnswer)) {
                        if(lastAnswer.equals(answer)) {
                            wrong++;
                        }
                    }
                    all++;
                }
            }
        }
        if(all ==0){
            return 0;
        }else {
            return wrong / all;
        }
    }

    /**
     * Returns new ListBean copies of the answered-but-wrong q_type below 4 questions as one flat
     * list in paper order; null for no paper, checkAnswers false or a null list, and an empty list
     * when nothing is wrong. It applies the same test as getWrongCount, so its size equals that
     * count. Unlike the copies in buildDatikaList these carry mTypeface and yongShiTime but no
     * number or index.
     */
    public List<ListBean> getWrongList(boolean checkAnswers) {
        if (paper == null) return null;
        if(!checkAnswers) {
            return null;
        }
        List<ListBean> listBeans  = paper.getData().getList();
        if(listBeans == null) return null;

        ListBean listBean;
        DetailsBean detailsBean;
        int i;
        String answer;
        ArrayList<ListBean> wrongAnswers = new ArrayList<>();


        for (i = 0; i < listBeans.size(); i++) {
            listBean = listBeans.get(i);
            detailsBean = listBean.getDetails();

            int q_type = Integer.parseInt(listBean.getQ_type());
            // The expected answer is read for every question before the type check, so details and
            // daan must be present even on q_type 4 and above.
            answer = "";
            if(detailsBean.getDaan().size()!=0){
                answer = detailsBean.getDaan().get(0);

            }

            String lastAnswer = listBean.getDetails().getAnswer();
            if (q_type < 4) {

                if(!TextUtils.isEmpty(lastAnswer)){

                    if(!lastAnswer.equals(answer)) { //错题

                        ListBean item = new ListBean();

                        DetailsBean detailBuf = new DetailsBean();
                        detailBuf.setTime_long(detailsBean.getTime_long());
                        detailBuf.setDaan(detailsBean.getDaan());
                        detailBuf.setJiexi(detailsBean.getJiexi());
                        detailBuf.setNote(detailsBean.getNote());
                        detailBuf.setResult(detailsBean.getResult());
                        detailBuf.setAnswer(detailsBean.getAnswer());
                        detailBuf.setPoints(detailsBean.getPoints());
                        detailBuf.setMode(detailsBean.getMode());
                        // 只把错的放进detail中
                        item.setDetails(detailBuf);

                        item.setLast_time(listBean.getLast_time());
                        item.setLastAnswer(listBean.getLastAnswer());
                        item.setQuestion_id(listBean.getQuestion_id());
                        item.setQ_type(listBean.getQ_type());
                        item.setMark(listBean.getMark());
                        item.setmTypeface(listBean.getmTypeface());
                        item.setTitle(listBean.getTitle());
                        item.setOptions(listBean.getOptions());
                        item.setYongShiTime(listBean.getYongShiTime());
                        item.setMark(listBean.getMark());
                        wrongAnswers.add(item);


                    }
                }



            }

        }


        return wrongAnswers;
    }

    /**
     * Counts every entry with no q_type filter, and a null list gives 0. Each q_type is still
     * parsed, so a non-numeric one throws NumberFormatException.
     */
    public int getListSize(){
        if (paper == null) return 0;
        List<ListBean> listBeans  = paper.getData().getList();
        ListBean listBean;
        int all = 0;
        int i;
        if(listBeans !=null){
            for (i = 0; i < listBeans.size(); i++) {
                listBean = listBeans.get(i);
                Integer.parseInt(listBean.getQ_type());
                all ++;
            }

        }

        return all;
    }
    /**
     * Counts q_type below 4 questions whose non-empty details answer differs from the first daan
     * entry; an empty daan makes every answered question count.
     */
    public int getWrongCount() {
        if (paper == null) return 0;
        List<ListBean> listBeans  = paper.getData().getList();
        if(listBeans == null) return 0;

        ListBean listBean;
        DetailsBean detailsBean;
        int i;
        String answer;
        int wrong = 0;

        for (i = 0; i < listBeans.size(); i++) {
            listBean = listBeans.get(i);
            detailsBean = listBean.getDetails();

            // Parsed for every question before the type check, so a non-numeric q_type on any
            // entry throws.
            int q_type = Integer.parseInt(listBean.getQ_type());
            answer = "";
            if(detailsBean.getDaan().size()!=0){
                answer = detailsBean.getDaan().get(0);

            }

            String lastAnswer = listBean.getDetails().getAnswer();
            if (q_type < 4) {

                if(!TextUtils.isEmpty(lastAnswer)){

                    if(!lastAnswer.equals(answer)) { //错题

                        wrong++;
                    }
                }



            }

        }

        return wrong;
    }

    /**
     * Counts q_type below 4 questions with an empty lastAnswer, the same field buildAnswerJson
     * skips on, so each such question is absent from the submission JSON.
     */
    public int getUnansweredCount() {
        if (paper == null) return 0;
        int count = 0;
        List<ListBean> listBeans = paper.getData().getList();
        ListBean listBean;

        for(int i=0; i<listBeans.size(); i++) {
            listBean = listBeans.get(i);

            int q_type = Integer.parseInt(listBean.getQ_type());
            if(q_type<4) {
                String lastAnswer = listBean.getLastAnswer();
                if(TextUtils.isEmpty(lastAnswer)) {
                    count++;
                }
            }
        }
        return count;
    }

    public void parseQuestionIds(int start, int end) {
        if(paper == null) return;
        List<ListBean> listBeans  = paper.getData().getList();
        if(listBeans ==null || listBeans.size() <=0) return;

        for(int i=0; i<listBeans.size(); i++) {
            ListBean listBean = listBeans.get(i);
            int id = Integer.parseInt(listBean.getQuestion_id());
        }
    }

    /**
     * Drops the paper so every query returns its empty result until setPaper is called again; the
     * singleton itself stays.
     */
    public void clear(){
        paper = null;
    }
}
