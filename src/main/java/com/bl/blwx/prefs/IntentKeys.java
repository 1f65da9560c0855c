/*
 * Shared constants for passing data between screens: string keys for extras, int flags for modes,
 * column states, levels and kinds, result codes 229 to 235, and mark-type codes. Keys are matched
 * by exact value, and some values differ from their names. KEY_SMALL_POSITION holds
 * "key_smallpostion", KEY_IS_INDEX is mixed case and KEY_MODE_ZJ is upper case. Senders and
 * receivers should therefore use the constants, not retyped text.
 */
package com.bl.blwx.prefs;

/**
 * Interface fields are implicitly public static final, so each one is a compile-time constant.
 */
public interface IntentKeys {
    /**
     * Key常量
     **/
    String KEY_SUBJECT_NAME = "key_subject_name";
    //保存考试方向ID
    String KEY_DIRECTORY_ID = "key_directory_id";
    //保存课程的类型
    String KEY_PAPER_TYPE = "key_paper_type";
    String KEY_SUBJECT_ID = "key_subject_id";
    //保存试卷ID
    String KEY_PAPER_ID = "key_paper_id";
    //保存试卷信息
    String KEY_PAPERBEAN = "key_paperbean";
    //考试模式
    String KEY_MODE = "key_mode";
    //查看错点
    String KEY_VIEW_ERROR = "key_view_error";
    //未完成试卷数据
    String KEY_YIZUOSHITI = "key_yizuoshiti";
    //保存试题数据
    String KEY_BAOCUN = "key_baocun";
    //历时
    String KEY_SPENDTIME = "key_spendtime";
    //错题集——error
    String KEY_ERROR_SUBJECTS = "key_error_subjects";
    //解析一网打尽 题列表数据
    String KEY_JIEXI_NET = "key_jiexi_net";
    String KEY_COLLECTION_SUBJECTS = "key_collection_subjects";
    String KEY_ID = "key_id";
    String KEY_LOG_ID = "key_log_id";
    //查看题种类
    String KEY_TYPE_ZJ = "key_type_zj";
    //查看题来源考试
    String KEY_MODE_ZJ = "KEY_MODE_ZJ";
    //错题类型 问答，选择
    String  KEY_MOLD = "KEY_MOLD";
    /**
     * A different key from KEY_LOG_ID, so the two values never overwrite each other.
     */
    String  KEY_LS_LOG_ID = "key_ls_log_id";
    //历史记录  重做Key
    String  KEY_REDO = "key_redo";
    //是否是联网模式
    String KEY_LOAD_NETWORK = "key_load_network";
    //课程重新模式
    int FLAG_ONE=1;
    //大题作答列表
    String KEY_DATI_IMAGELIST = "key_dati_imagelist";
    //大题作答  待删除列表
    String KEY_DATI_IMAGEDETELE = "key_dati_imagedetele";
    String KEY_RID = "key_rid";
    //考试标题
    String KEY_TITLE = "key_title";
    //视频画质浏览地址
    String KEY_VIDEO_URL = "key_video_url";
    //错题集选择历史
    String KEY_PAPER_NAME = "key_paper_name";
    //考试模式
    String KEY_KAOSHI_MOSHI = "key_kaoshi_moshi";
    //错题详情
    String KEY_WRONG_QUESTION = "key_wrong_question";
    /**
     * Its value differs from KEY_WRONG_QUESTION's value only by a space, so the two are separate
     * keys.
     */
    String KEY_WRONG_QUESTION_SPACED = "key_wrong question";
    //模考时间
    String  KEY_MOKAO_TIME = "key_mokao_time";
    //答题时间
    String KEY_DATI_TIME = "key_dati_time";
    //未完成
    String KEY_WEIWANCEHNG = "key_weiwancehng";
    //提醒
    String KEY_TIXING = "key_tixing";
    String KEY_CHONGZUO = "key_chongzuo";
    //删除
    String KEY_DETELE = "key_detele";
    //清空
    String KEY_CLEAR = "key_clear";
    //是否是参考答案
    String KEY_IS_INDEX = "key_isIndex";
    String KEY_ERROR_ID = "key_error_id";
    //获取免费课程yixian_id   跳转一对一名字
    String KEY_FREE_SUBJECTID = "key_free_subjectid";
    //获取免费课程设置Title
    String KEY_FREE_NAME = "key_free_name";
    //即刻满分点击试题传参
    String KEY_MANFEN = "key_manfen";
    //即刻满分跳转维度传参
    String KEY_INDEX = "key_index";
    //小初横向滑动的选项卡position
    String KEY_SMALL_POSITION = "key_smallpostion";
    //Iknow课程二级课程列表的item类型
    String KEY_TYPE = "key_type";
    String KEY_NODE_TEXT = "key_node_text";
    String KEY_NODE_IMAGE = "key_node_image";
    //做完题后，点blue, 大题答题返回题目一定到答错的那题所在位置
    String KEY_DATI_POSITION = "key_dati_postion";
    //做完题后，点blue, 大题答题总览跳转至题目一后返回更新当前题目一position对应的图片列表
    String KEY_DATI_IMAGE_POSITION = "key_dati_image_postion";

    /**
     * 考试列数 两或三种
     **/
    int  STATE_NONE=0;
    /**
     * Each STATE_ value equals the column count it names, with STATE_NONE at 0.
     */
    int  STATE_THREE=3;
    int  STATE_TWO=2;
    int  STATE_FOUR=4;

    /**
     * 考试模式
     **/
    int MODE_ZERO = 0;
    int MODE_ONE = 1;
    int MODE_TWO = 2;

    /**
     * 平台层级
     **/
    int LEVEL_TWO = 2;
    /**
     * Each LEVEL_ value equals the number in its name.
     */
    int LEVEL_ONE = 1;
    int LEVEL_THREE = 3;
    int LEVEL_FOUR = 4;
    /**
     * 课程类型
     **/
    int KIND_ZERO = 0;
    int KIND_ONE = 1;
    int KIND_TWO = 2;
    /**
     *
     * 回调码
     */
    int RESULT_230 = 230;
    /**
     * The result codes are distinct ints from 229 to 235 and do not overlap the 0 to 4 values used
     * by the other int groups.
     */
    int RESULT_231 = 231;
    int RESULT_232 = 232;
    int RESULT_233 = 233;
    int RESULT_234 = 234;
    int RESULT_235 = 235;
    int RESULT_229 = 229;

    /**
     * 标记吧类型
     **/
    String CODE_TYPE_2="2";
    /**
     * These codes are Strings, so they must be compared with equals, not ==.
     */
    String CODE_TYPE_1="1";
    String CODE_1045="1045";
    String CODE_1044="1044";
    String CODE_1046 = "1046";
    String CODE_1048  = "1048";
    /**
     * These share the values 1 and 2 with the MODE_, LEVEL_ and KIND_ groups, so the value alone
     * does not tell which group it came from.
     */
    int MODE_TYPE_1 = 1;
    int MODE_TYPE_2 = 2;
}
