-- Source of src/main/res/raw/cool (the bundled database copied to cool.db).
-- Rebuild: rm -f src/main/res/raw/cool && sqlite3 src/main/res/raw/cool < src/main/db/cool.sql
PRAGMA page_size = 1024;
PRAGMA user_version = 0;
BEGIN;

CREATE TABLE COOL_VERSION (ID INTEGER);
CREATE TABLE COOL_USER (USER_ID TEXT, USER_NAME TEXT, USER_PASSWORD TEXT);
CREATE TABLE SCHOOL_COMPARE (ID TEXT, NAME TEXT);
CREATE TABLE project_count (ID TEXT, TYPE TEXT);

CREATE TABLE city (_id INTEGER PRIMARY KEY, province TEXT NOT NULL DEFAULT '', city TEXT NOT NULL DEFAULT '', number TEXT NOT NULL DEFAULT '', allpy TEXT NOT NULL DEFAULT '', allfirstpy TEXT NOT NULL DEFAULT '', firstpy TEXT NOT NULL DEFAULT '');
INSERT INTO city VALUES (1, '北美洲', '美国', '1', 'meiguo', 'mg', 'M');
INSERT INTO city VALUES (2, '欧洲', '英国', '2', 'yingguo', 'yg', 'Y');
INSERT INTO city VALUES (3, '大洋洲', '澳大利亚', '3', 'aodaliya', 'adly', 'A');
INSERT INTO city VALUES (4, '北美洲', '加拿大', '4', 'jianada', 'jnd', 'J');
INSERT INTO city VALUES (5, '大洋洲', '新西兰', '5', 'xinxilan', 'xxl', 'X');
INSERT INTO city VALUES (6, '亚洲', '日本', '6', 'riben', 'rb', 'R');
INSERT INTO city VALUES (7, '欧洲', '德国', '7', 'deguo', 'dg', 'D');
INSERT INTO city VALUES (8, '欧洲', '法国', '8', 'faguo', 'fg', 'F');
INSERT INTO city VALUES (9, '亚洲', '新加坡', '9', 'xinjiapo', 'xjp', 'X');
INSERT INTO city VALUES (10, '亚洲', '韩国', '10', 'hanguo', 'hg', 'H');

CREATE TABLE t_province (id INTEGER PRIMARY KEY, name TEXT NOT NULL DEFAULT '');
INSERT INTO t_province VALUES (1, '北京'), (2, '天津'), (3, '河北'), (4, '山西'), (5, '内蒙古'),
 (6, '辽宁'), (7, '吉林'), (8, '黑龙江'), (9, '上海'), (10, '江苏'), (11, '浙江'), (12, '安徽'),
 (13, '福建'), (14, '江西'), (15, '山东'), (16, '河南'), (17, '湖北'), (18, '湖南'), (19, '广东'),
 (20, '广西'), (21, '海南'), (22, '重庆'), (23, '四川'), (24, '贵州'), (25, '云南'), (26, '西藏'),
 (27, '陕西'), (28, '甘肃'), (29, '青海'), (30, '宁夏'), (31, '新疆'), (32, '台湾'), (33, '香港'),
 (34, '澳门');

CREATE TABLE SCORE_GK (ID INTEGER PRIMARY KEY, NAME TEXT NOT NULL DEFAULT '', province_id INTEGER);
INSERT INTO SCORE_GK VALUES (2, '上海高考', 9), (3, '江苏高考（文科）', 10), (4, '江苏高考（理科）', 10),
 (5, '江苏高考（艺体文科）', 10), (6, '江苏高考（艺体理科）', 10), (7, '湖南高考', 18), (8, '浙江高考', 11),
 (9, '云南高考', 25);

CREATE TABLE score_gkks (id INTEGER PRIMARY KEY, name TEXT NOT NULL DEFAULT '');
INSERT INTO score_gkks VALUES (1, '文科'), (2, '理科'), (3, '艺术类'), (4, '体育类');

CREATE TABLE t_education_internal (e_internal_id INTEGER PRIMARY KEY, e_internal_name TEXT NOT NULL DEFAULT '', order_by INTEGER);
INSERT INTO t_education_internal VALUES (1, '初中', 1), (2, '高中', 2), (3, '大专', 3), (4, '本科', 4), (5, '硕士', 5);

CREATE TABLE t_education_external (e_external_id INTEGER PRIMARY KEY, e_external_name TEXT NOT NULL DEFAULT '');
INSERT INTO t_education_external VALUES (1, '高中'), (2, '语言课程'), (3, '本科'), (4, '硕士'), (5, '博士');

CREATE TABLE t_ranking_type (ranking_type_id INTEGER PRIMARY KEY, ranking_type_name TEXT NOT NULL DEFAULT '', ranking_type TEXT NOT NULL DEFAULT '');
INSERT INTO t_ranking_type VALUES (1, '综合排名', 'SCHOOL'), (2, '专业排名', 'SCHOOL'), (3, '学科排名', 'SCHOOL'), (4, '起薪排名', 'SALARY');

CREATE TABLE t_school_level (ID INTEGER PRIMARY KEY, NAME TEXT NOT NULL DEFAULT '');
INSERT INTO t_school_level VALUES (1, '本科'), (2, '研究生');

CREATE TABLE QX_TYPE (ID TEXT PRIMARY KEY, NAME TEXT NOT NULL DEFAULT '');
INSERT INTO QX_TYPE VALUES ('SCHOOLSALARY', '院校起薪'), ('JOBSALARY', '职业起薪'), ('AREASALARY', '地区起薪'),
 ('PROSALARY', '专业起薪'), ('HANGYESALARY', '行业起薪'), ('ACADMICSALARY', '学科起薪');

CREATE TABLE t_wlx_type (wlx_type_id INTEGER PRIMARY KEY, wlx_type_name TEXT NOT NULL DEFAULT '');
INSERT INTO t_wlx_type VALUES (1, '游学'), (2, '夏令营'), (3, '短期课程'), (4, '实习');

CREATE TABLE t_throng (throng_id INTEGER PRIMARY KEY, throng_name TEXT NOT NULL DEFAULT '');
INSERT INTO t_throng VALUES (1, '中学生'), (2, '高中生'), (3, '大学生'), (4, '研究生'), (5, '在职人士');

CREATE TABLE t_lession_level (lession_level_id INTEGER PRIMARY KEY, lession_level_name TEXT NOT NULL DEFAULT '', order_by INTEGER);
INSERT INTO t_lession_level VALUES (1, '语言课程', 1), (2, '本科课程', 2), (3, '硕士课程', 3), (4, '博士课程', 4);

CREATE TABLE t_acadmic (acadmic_id INTEGER PRIMARY KEY, acadmic_name TEXT NOT NULL DEFAULT '');
INSERT INTO t_acadmic VALUES (1, '商科'), (2, '工科'), (3, '理科'), (4, '文科'), (5, '艺术'), (6, '医学'), (7, '法学');

CREATE TABLE t_jxj_intent (jxj_intent_id INTEGER PRIMARY KEY, jxj_intent_name TEXT NOT NULL DEFAULT '');
INSERT INTO t_jxj_intent VALUES (1, '政府奖学金'), (2, '院校奖学金'), (3, '企业奖学金'), (4, '助学金');

CREATE TABLE t_exam (exam_id INTEGER PRIMARY KEY, exam_name TEXT NOT NULL DEFAULT '', orderby INTEGER);
INSERT INTO t_exam VALUES (1, '托福', 1), (2, '雅思', 2), (3, 'GRE', 3), (4, 'GMAT', 4), (5, 'SAT', 5);

CREATE TABLE COOL_QUESTION (ID INTEGER PRIMARY KEY, TITLE TEXT NOT NULL DEFAULT '', Q_1 TEXT NOT NULL DEFAULT '', Q_2 TEXT NOT NULL DEFAULT '', Q_3 TEXT NOT NULL DEFAULT '', Q_4 TEXT NOT NULL DEFAULT '', Q_5 TEXT NOT NULL DEFAULT '', Q_6 TEXT NOT NULL DEFAULT '', Q_7 TEXT NOT NULL DEFAULT '');
INSERT INTO COOL_QUESTION VALUES (1, '你计划何时出国？', '今年', '明年', '两年后', '还没确定', '', '', '');
INSERT INTO COOL_QUESTION VALUES (2, '你的留学预算（每年）？', '20万以下', '20-40万', '40万以上', '', '', '', '');
INSERT INTO COOL_QUESTION VALUES (3, '你更看重学校的哪一点？', '综合排名', '专业排名', '就业前景', '学费', '地理位置', '', '');
INSERT INTO COOL_QUESTION VALUES (4, '你是否接受先读语言课程？', '接受', '不接受', '', '', '', '', '');

CREATE TABLE QX_RANKTYPE (ID INTEGER PRIMARY KEY, NAME TEXT NOT NULL DEFAULT '');
INSERT INTO QX_RANKTYPE VALUES (1, '综合排名'), (2, '专业排名');

CREATE TABLE QX_SCHOOLTYPE (ID INTEGER PRIMARY KEY, NAME TEXT NOT NULL DEFAULT '');
INSERT INTO QX_SCHOOLTYPE VALUES (1, '公立大学'), (2, '私立大学');

COMMIT;
