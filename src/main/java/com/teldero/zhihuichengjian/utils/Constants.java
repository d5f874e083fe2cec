/*
 * Holds app-wide constants and two lookup tables that are built once when the class loads. Static
 * initializers run in source order. The arrays are set first. The first static block then fills
 * indexHashMap with one JumpBean per integer key, and the second block derives workTypeHashMap
 * from professionString. Each JumpBean carries the same drawable id twice, a target Activity class
 * or null, and in some entries a string key with an int value. Keys are grouped by hundreds, so
 * 210 to 280 follow 200 and 310 to 350 follow 300. Several int codes near the top equal the int
 * values passed in those JumpBean entries.
 */
package com.teldero.zhihuichengjian.utils;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.JumpBean;
import com.teldero.zhihuichengjian.ui.CarManagementActivity;
import com.teldero.zhihuichengjian.ui.CompanyActivity;
import com.teldero.zhihuichengjian.ui.EnergyActivity;
import com.teldero.zhihuichengjian.ui.GroupInfoMaitainActivity;
import com.teldero.zhihuichengjian.ui.HookMonitorActivity;
import com.teldero.zhihuichengjian.ui.PersonTrailListActivity;
import com.teldero.zhihuichengjian.ui.PersonnelListActivity;
import com.teldero.zhihuichengjian.ui.StatisticReportActivity;
import com.teldero.zhihuichengjian.ui.VideoListActivity;
import com.teldero.zhihuichengjian.ui.device.DeviceDisassembleListActivity;
import com.teldero.zhihuichengjian.ui.device.DeviceInspectionListActivity;
import com.teldero.zhihuichengjian.ui.device.DeviceListActivity;
import com.teldero.zhihuichengjian.ui.device.DeviceMainTainListActivity;
import com.teldero.zhihuichengjian.ui.device.DeviceSearchActivity;
import com.teldero.zhihuichengjian.ui.document.DocumentManagementActivity;
import com.teldero.zhihuichengjian.ui.engineering.reservation.ReservationListActivity;
import com.teldero.zhihuichengjian.ui.engineering.task.ProjectScheduleActivity;
import com.teldero.zhihuichengjian.ui.engineering.task.ProjectStructureActivity;
import com.teldero.zhihuichengjian.ui.engineering.task.ScheduledPlanActivity;
import com.teldero.zhihuichengjian.ui.engineering.task.TaskListActivity;
import com.teldero.zhihuichengjian.ui.material.MaterialInListActivity;
import com.teldero.zhihuichengjian.ui.material.MaterialUseListActivity;
import com.teldero.zhihuichengjian.ui.quality.MeasureListActivity;
import com.teldero.zhihuichengjian.ui.quality.QualityAccidentListActivity;
import com.teldero.zhihuichengjian.ui.quality.QualityListActivity;
import com.teldero.zhihuichengjian.ui.quality.RectificationListActivity;
import com.teldero.zhihuichengjian.ui.safetystudy.PersonManagementActivity;
import com.teldero.zhihuichengjian.ui.safetystudy.StatisticsAndQueryActivity;
import com.teldero.zhihuichengjian.ui.safetystudy.StudyRecordActivity;
import com.teldero.zhihuichengjian.ui.security.SafetyListActivity;

import java.util.HashMap;

/**
 * All members are static and public. The arrays and maps are mutable, so a write through any of
 * them is seen by every reader in the process.
 */
public class Constants {

    /**
     * 更新服务
     */
    public static final int UPDATE = 4097;
    public static final int ONE = 1;

    /**
     * Passed as the "type" value by index entries 1510 and 1520. The other QualityListActivity and
     * RectificationListActivity entries pass positive codes, so -1 lies outside the 1 to 6 range
     * below and never matches one of them.
     */
    public static final int LIVE = -1;

    /**
     * QUALITY through SECURITY_QUESTION equal the "type" values the index map gives
     * QualityListActivity: 1 for key 310, 2 for 410, 3 for 460, 4 for 350 and 5 for 470. The map
     * writes these as literals, so changing a value here does not change those entries.
     */
    public static final int QUALITY = 1;
    public static final int SECURITY = 2;
    public static final int DAILY_SECURITY = 3;
    public static final int QUALITY_QUESTION = 4;
    public static final int SECURITY_QUESTION = 5;
    /**
     * 6 follows the five codes above, and no index-map entry passes it.
     */
    public static final int TASK_CREAT = 6;

    /**
     * Four prefixes, each two digits plus an underscore, numbered 01 to 04 across USER, PERSONNEL,
     * DEVICE and MATERIAL.
     */
    public static final String USER = "01_";
    public static final String PERSONNEL = "02_";
    public static final String DEVICE = "03_";
    public static final String MATERIAL = "04_";

    /**
     * 人员管理添加人员
     */

    public static String[] sexString = {"男", "女"};
    /**
     * Two choices; index 0 is 合格 and index 1 is 不合格.
     */
    public static String[] resultString = {"合格", "不合格"};
    /**
     * Thirteen position titles held as plain display text. Nothing in this class derives codes
     * from them.
     */
    public static String[] positionString = {"项目经理", "项目副经理", "技术负责人", "施工员", "质检员", "安全员", "材料员", "预算员", "资料员", "工长", "项目总监", "班组长", "设备管理员"};
    /**
     * Order matters here. workTypeHashMap gives each profession its array position plus one, so
     * 钢筋工 maps to 1 and 升降机司机 to 13. Inserting or reordering an element renumbers every later
     * entry.
     */
    public static String[] professionString = {"钢筋工", "混凝土工", "木工", "油漆工", "泥工", "机械修理工", "水电工", "电焊工", "架子工", "司索工", "土工", "普工", "升降机司机"};
    /**
     * Work ages are held as text digits "1" to "6", not as ints.
     */
    public static String[] workAgeString = {"1", "2", "3", "4", "5", "6"};
    /**
     * Six company categories held as plain display text.
     */
    public static String[] companyString = {"专业分包", "劳务分包", "租赁公司", "建设单位", "施工单位", "监理单位"};
    /**
     * Filled only by the second static block below. It is a reverse lookup from profession text to
     * its 1-based code, and a name that is not in professionString gets null from get.
     */
    public static HashMap<String, Integer> workTypeHashMap = new HashMap<>();

    // 首页列表数据
    public static HashMap<Integer, JumpBean> indexHashMap = new HashMap<>();

    /**
     * SAFETY_TRAINING and SAFETY_DRILL equal the "type" values given to SafetyListActivity by
     * index keys 440 (1) and 450 (2).
     */
    public static final int SAFETY_TRAINING = 1;
    public static final int SAFETY_DRILL = 2;

    /**
     * Every member is static, so an instance carries no state. This empty constructor only makes
     * construction possible.
     */
    public Constants(){

    }

    // 首页模块
    static {
        //视频监控 列表
        indexHashMap.put(100, new JumpBean(R.mipmap.icon_shipinjiankong, R.mipmap.icon_shipinjiankong, VideoListActivity.class));
        //人员管理
        indexHashMap.put(200, new JumpBean(R.mipmap.icon_renyuanguanli, R.mipmap.icon_renyuanguanli, null));
        //公司维护
        indexHashMap.put(210, new JumpBean(R.mipmap.icon_gongsiweihu, R.mipmap.icon_gongsiweihu, CompanyActivity.class));
//        班组信息维护
        indexHashMap.put(220, new JumpBean(R.mipmap.icon_banzhuweihu, R.mipmap.icon_banzhuweihu, GroupInfoMaitainActivity.class));
//        人员信息维护
        indexHashMap.put(230, new JumpBean(R.mipmap.icon_renyuanweihu, R.mipmap.icon_renyuanweihu, PersonnelListActivity.class));
//        出勤管理
        indexHashMap.put(240, new JumpBean(R.mipmap.icon_kaoqinguanli, R.mipmap.icon_kaoqinguanli, null));
//        出勤人数统计
        indexHashMap.put(250, new JumpBean(R.mipmap.icon_chuqin, R.mipmap.icon_chuqin, null));
//        GPS轨迹查询
        indexHashMap.put(260, new JumpBean(R.mipmap.icon_chuqin, R.mipmap.icon_chuqin, PersonTrailListActivity.class));
//        考勤统计
        indexHashMap.put(270, new JumpBean(R.mipmap.icon_chuqin, R.mipmap.icon_chuqin, null));
//        车辆管理
        indexHashMap.put(280, new JumpBean(R.mipmap.icon_cheliangguanli, R.mipmap.icon_cheliangguanli, CarManagementActivity.class));
        //质量管理
        indexHashMap.put(300, new JumpBean(R.mipmap.icon_zhiliangguanli, R.mipmap.icon_zhiliangguanli, QualityListActivity.class));
        //质量检查
        indexHashMap.put(310, new JumpBean(R.mipmap.icon_zhiliangjiancha, R.mipmap.icon_zhiliangjiancha, QualityListActivity.class, "type", 1));
        //事故报告
        indexHashMap.put(320, new JumpBean(R.mipmap.icon_shigubaogao, R.mipmap.icon_shigubaogao, QualityAccidentListActivity.class, "type", 1));
        //整改信息
        indexHashMap.put(330, new JumpBean(R.mipmap.icon_zhiliangzhenggai, R.mipmap.icon_zhiliangzhenggai, RectificationListActivity.class,"type",1));
        //实测实量
        indexHashMap.put(340, new JumpBean(R.mipmap.icon_shiceshiliang, R.mipmap.icon_shiceshiliang, MeasureListActivity.class));
        //质量问题
        indexHashMap.put(350, new JumpBean(R.mipmap.icon_zhiliangwenti, R.mipmap.icon_zhiliangwenti, QualityListActivity.class,"type",4));
        //安全管理
        indexHashMap.put(400, new JumpBean(R.mipmap.icon_anquanguanli, R.mipmap.icon_anquanguanli, null));
        //安全检查
        indexHashMap.put(410, new JumpBean(R.mipmap.icon_anquanjiancha, R.mipmap.icon_anquanjiancha, QualityListActivity.class, "type", 2));
        //安全报告
        indexHashMap.put(420, new JumpBean(R.mipmap.icon_anquanbaogao, R.mipmap.icon_anquanbaogao, QualityAccidentListActivity.class, "type", 2));
        //安全整改
        indexHashMap.put(430, new JumpBean(R.mipmap.icon_anquanzhenggai, R.mipmap.icon_anquanzhenggai, RectificationListActivity.class,"type",2));
        //安全培训
        indexHashMap.put(440, new JumpBean(R.mipmap.icon_anquanpeixun, R.mipmap.icon_anquanpeixun, SafetyListActivity.class, "type", 1));
        //安全演习
        indexHashMap.put(450, new JumpBean(R.mipmap.icon_anquanyanxi, R.mipmap.icon_anquanyanxi, SafetyListActivity.class, "type", 2));
        //项目安全日志
        indexHashMap.put(460, new JumpBean(R.mipmap.icon_richang, R.mipmap.icon_richang, QualityListActivity.class, "type",3));
        //安全问题
        indexHashMap.put(470, new JumpBean(R.mipmap.icon_anquanwenti, R.mipmap.icon_anquanwenti, QualityListActivity.class, "type",5));
        //设备管理
        indexHashMap.put(500, new JumpBean(R.mipmap.icon_shebeiguanli, R.mipmap.icon_shebeiguanli, null));
        // 设备查询
        indexHashMap.put(510, new JumpBean(R.mipmap.icon_shebeichaxun, R.mipmap.icon_shebeichaxun, DeviceSearchActivity.class));
        // 设备进出
        indexHashMap.put(520, new JumpBean(R.mipmap.icon_shebeijinchu, R.mipmap.icon_shebeijinchu, DeviceListActivity.class));
        // 设备保养
        indexHashMap.put(530, new JumpBean(R.mipmap.icon_shebeibaoyang, R.mipmap.icon_shebeibaoyang, DeviceMainTainListActivity.class));
        // 设备安拆
        indexHashMap.put(540, new JumpBean(R.mipmap.icon_shebeianchai, R.mipmap.icon_shebeianchai, DeviceDisassembleListActivity.class));
        // 设备巡检
        indexHashMap.put(550, new JumpBean(R.mipmap.icon_shebeixunjian, R.mipmap.icon_shebeixunjian, DeviceInspectionListActivity.class));
        // 设备检测
        indexHashMap.put(560, new JumpBean(R.mipmap.icon_shebeijiance, R.mipmap.icon_shebeijiance, null));
        //材料管理
        indexHashMap.put(600, new JumpBean(R.mipmap.icon_cailiaoguanli, R.mipmap.icon_cailiaoguanli, null));
        //材料预算
        indexHashMap.put(610, new JumpBean(R.mipmap.icon_cailiaoyusuan, R.mipmap.icon_cailiaoyusuan, null));
        //材料进场
        indexHashMap.put(620, new JumpBean(R.mipmap.icon_cailiaojinchang, R.mipmap.icon_cailiaojinchang, MaterialInListActivity.class));
        //材料领用
        indexHashMap.put(630, new JumpBean(R.mipmap.icon_cailiaolingyong, R.mipmap.icon_cailiaolingyong, MaterialUseListActivity.class));
        //材料统计
        indexHashMap.put(640, new JumpBean(R.mipmap.icon_cailiaotongji, R.mipmap.icon_cailiaotongji, null));
        //环境检测
        indexHashMap.put(700, new JumpBean(R.mipmap.icon_huanjingjianche, R.mipmap.icon_huanjingjianche, null));
        //工程管理
        indexHashMap.put(800, new JumpBean(R.mipmap.icon_gongchenguanli, R.mipmap.icon_gongchenguanli, null));
        //任务排发
        indexHashMap.put(810, new JumpBean(R.mipmap.icon_renwupaifa, R.mipmap.icon_renwupaifa, TaskListActivity.class));
        //预约塔吊
        indexHashMap.put(820, new JumpBean(R.mipmap.icon_yuyuetadiao, R.mipmap.icon_yuyuetadiao, ReservationListActivity.class, "equipmentType", 1));
        //升降机预约
        indexHashMap.put(830, new JumpBean(R.mipmap.icon_shengjiangji, R.mipmap.icon_shengjiangji, ReservationListActivity.class, "equipmentType", 2));
        //工程信息
        indexHashMap.put(840, new JumpBean(R.mipmap.icon_gongchenxinxi, R.mipmap.icon_gongchenxinxi, null));
        //进度计划
        indexHashMap.put(850, new JumpBean(R.mipmap.icon_jindujihua, R.mipmap.icon_jindujihua, ScheduledPlanActivity.class));
        //工程结构
        indexHashMap.put(860, new JumpBean(R.mipmap.icon_gongchenjiegou, R.mipmap.icon_gongchenjiegou, ProjectStructureActivity.class));
        //工程进度
        indexHashMap.put(870, new JumpBean(R.mipmap.icon_gongchenjindu, R.mipmap.icon_gongchenjindu, ProjectScheduleActivity.class));
        //文档管理
        indexHashMap.put(900, new JumpBean(R.mipmap.icon_wendangguanli, R.mipmap.icon_wendangguanli, DocumentManagementActivity.class));
        //能耗检测
        indexHashMap.put(1000, new JumpBean(R.mipmap.icon_nenghaojiance, R.mipmap.icon_nenghaojiance, EnergyActivity.class));
        //钩管理
        indexHashMap.put(1100, new JumpBean(R.mipmap.icon_diaogouguanli, R.mipmap.icon_diaogouguanli, HookMonitorActivity.class));
        //统计汇总
        indexHashMap.put(1200, new JumpBean(R.mipmap.icon_cailiaolingyong, R.mipmap.icon_cailiaolingyong, StatisticReportActivity.class));
        //高支模
        indexHashMap.put(1300, new JumpBean(R.mipmap.icon_gaozhimo, R.mipmap.icon_gaozhimo, null));
        //高支模 设置
        indexHashMap.put(1310, new JumpBean(R.mipmap.icon_gaozhimoshezhi, R.mipmap.icon_gaozhimoshezhi, null));
        //高支模 检测
        indexHashMap.put(1320, new JumpBean(R.mipmap.icon_gaozhimojiance, R.mipmap.icon_gaozhimojiance, null));
        //安全培训
        indexHashMap.put(1400, new JumpBean(R.mipmap.icon_anquanpeixun, R.mipmap.icon_anquanpeixun, null));
        //人员管理
        indexHashMap.put(1410, new JumpBean(R.mipmap.icon_renyuanguanlii, R.mipmap.icon_renyuanguanlii, PersonManagementActivity.class));
        //培训记录
        indexHashMap.put(1420, new JumpBean(R.mipmap.icon_peixunjilu, R.mipmap.icon_peixunjilu, StudyRecordActivity.class));
        //统计查询
        indexHashMap.put(1430, new JumpBean(R.mipmap.icon_tongjichaxun, R.mipmap.icon_tongjichaxun, StatisticsAndQueryActivity.class));
        //现场管理
        indexHashMap.put(1500, new JumpBean(R.mipmap.icon_xianchangguanli, R.mipmap.icon_xianchangguanli, null));
        //现场检查
        indexHashMap.put(1510, new JumpBean(R.mipmap.icon_xianchangjiancha, R.mipmap.icon_xianchangjiancha, QualityListActivity.class, "type", LIVE));
        //现场整改
        indexHashMap.put(1520, new JumpBean(R.mipmap.icon_xianchangzhenggai, R.mipmap.icon_xianchangzhenggai, RectificationListActivity.class, "type", LIVE));
    }

    // 设置工种HashMap
    static {
        // This block reads professionString, so it has to stay after that field's declaration.
        // Static initializers run in source order.
        for (int i = 0; i < professionString.length; i++) {
            // Adding 1 to i makes codes start at 1. The 13 distinct names give 13 entries; if a
            // name were repeated, only its last index would be kept.
            workTypeHashMap.put(professionString[i], i + 1);
        }
    }

}
