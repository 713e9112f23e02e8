/*
 * Models a nested reply. The outer object carries an int code, a message and one DataBean. That
 * DataBean holds a UserBean, several int flags, two strings and three lists of smaller holders,
 * and one of those holders nests a further subject list. Every class is a plain holder whose
 * getters return the stored field and whose setters overwrite it, so nothing is validated, copied
 * or derived. Unset int fields read as 0 and unset references as null, so a caller cannot tell a
 * missing value from a real zero from this code alone.
 */
package com.nortetia.jy.bean.mine;

import java.util.List;

public class NewLoginBean {

    /**
     * Status number for the whole reply. LookContractBean and YReportListBean name their status
     * err instead, so code shared across these beans must call the matching getter.
     */
    private int code;
    /**
     * The single payload object stays null if it is never set, so chains such as
     * getData().getUser() need a null check first.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The user object and the three lists are independent fields. Nothing here links a PListBean
     * or AgreeIdAppListBean entry to a ProjListBean entry.
     */
    public static class DataBean {

        private UserBean user;
        private int fagliv;
        private int count_order;
        /**
         * is_help, is_select and is_stu are plain ints, not booleans. Any value other than 0 or 1
         * is stored as given, and callers decide how to read it.
         */
        private int is_help;
        private int is_select;
        private int is_stu;
        private String like_pid;
        /**
         * The token string is kept exactly as passed in, since the setter neither trims nor checks
         * it; it is null until set.
         */
        private String token;
        /**
         * projList and p_list are distinct lists with different element types and names that
         * differ only in spelling style, so it is easy to read the wrong one.
         */
        private List<ProjListBean> projList;
        private List<PListBean> p_list;
        private List<AgreeIdAppListBean> agree_id_app_list;

        public UserBean getUser() {
            return user;
        }

        public int getFagliv() {
            return fagliv;
        }

        public int getCount_order() {
            return count_order;
        }

        public int getIs_help() {
            return is_help;
        }

        public int getIs_select() {
            return is_select;
        }

        public int getIs_stu() {
            return is_stu;
        }

        public String getLike_pid() {
            return like_pid;
        }

        public String getToken() {
            return token;
        }

        /**
         * Returns the stored list itself rather than a copy. Edits made through the result change
         * this bean and are seen by every other holder of the same list.
         */
        public List<ProjListBean> getProjList() {
            return projList;
        }

        public List<PListBean> getP_list() {
            return p_list;
        }

        public List<AgreeIdAppListBean> getAgree_id_app_list() {
            return agree_id_app_list;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setFagliv(int fagliv) {
            this.fagliv = fagliv;
        }

        public void setCount_order(int count_order) {
            this.count_order = count_order;
        }

        public void setIs_help(int is_help) {
            this.is_help = is_help;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }

        public void setIs_stu(int is_stu) {
            this.is_stu = is_stu;
        }

        public void setLike_pid(String like_pid) {
            this.like_pid = like_pid;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Keeps the caller's list by reference, so later changes to that list show up here.
         */
        public void setProjList(List<ProjListBean> projList) {
            this.projList = projList;
        }

        public void setP_list(List<PListBean> p_list) {
            this.p_list = p_list;
        }

        public void setAgree_id_app_list(List<AgreeIdAppListBean> agree_id_app_list) {
            this.agree_id_app_list = agree_id_app_list;
        }

        /**
         * Person record nested in the payload. Its string fields (email, file, address, phone,
         * name) may be null, and its int fields default to 0.
         */
        public static class UserBean {

            private int stu_day_co;
            private String stu_email;
            private int stu_at;
            private String stu_file;
            private String stu_address;
            private int stu_last_at;
            private int stu_start;
            private int stu_id;
            private String stu_phone;
            private String stu_name;
            private int stu_col;
            private int stu_rat;
            private int stu_coun;

            public int getStu_day_co() {
                return stu_day_co;
            }

            public String getStu_email() {
                return stu_email;
            }

            public int getStu_at() {
                return stu_at;
            }

            public String getStu_file() {
                return stu_file;
            }

            public String getStu_address() {
                return stu_address;
            }

            public int getStu_last_at() {
                return stu_last_at;
            }

            public int getStu_start() {
                return stu_start;
            }

            public int getStu_id() {
                return stu_id;
            }

            public String getStu_phone() {
                return stu_phone;
            }

            public String getStu_name() {
                return stu_name;
            }

            public int getStu_col() {
                return stu_col;
            }

            public int getStu_rat() {
                return stu_rat;
            }

            public int getStu_coun() {
                return stu_coun;
            }

            public void setStu_day_co(int stu_day_co) {
                this.stu_day_co = stu_day_co;
            }

            public void setStu_email(String stu_email) {
                this.stu_email = stu_email;
            }

            public void setStu_at(int stu_at) {
                this.stu_at = stu_at;
            }

            public void setStu_file(String stu_file) {
                this.stu_file = stu_file;
            }

            public void setStu_address(String stu_address) {
                this.stu_address = stu_address;
            }

            public void setStu_last_at(int stu_last_at) {
                this.stu_last_at = stu_last_at;
            }

            public void setStu_start(int stu_start) {
                this.stu_start = stu_start;
            }

            public void setStu_id(int stu_id) {
                this.stu_id = stu_id;
            }

            public void setStu_phone(String stu_phone) {
                this.stu_phone = stu_phone;
            }

            public void setStu_name(String stu_name) {
                this.stu_name = stu_name;
            }

            public void setStu_col(int stu_col) {
                this.stu_col = stu_col;
            }

            public void setStu_rat(int stu_rat) {
                this.stu_rat = stu_rat;
            }

            public void setStu_coun(int stu_coun) {
                this.stu_coun = stu_coun;
            }
        }

        /**
         * Element type of projList. Its subject_list holds SubjectListBean items, and nothing here
         * checks any value of a subject against the fields of the entry that contains it.
         */
        public static class ProjListBean {

            // Filled by JSON deserialization only; no accessors.
            private int crm_pid;
            private int et_state;
            private int p_start;
            private int exam_at;
            private int id;
            private String name;
            private List<SubjectListBean> subject_list;

            public int getEt_state() {
                return et_state;
            }

            public int getP_start() {
                return p_start;
            }

            public int getExam_at() {
                return exam_at;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns the stored subject list, or null when none was set, so callers that iterate
             * it must guard against null.
             */
            public List<SubjectListBean> getSubject_list() {
                return subject_list;
            }

            public void setEt_state(int et_state) {
                this.et_state = et_state;
            }

            public void setP_start(int p_start) {
                this.p_start = p_start;
            }

            public void setExam_at(int exam_at) {
                this.exam_at = exam_at;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSubject_list(List<SubjectListBean> subject_list) {
                this.subject_list = subject_list;
            }

            /**
             * Leaf holder of two ints and one string, with no nested lists.
             */
            public static class SubjectListBean {

                private int s_id;
                private String s_name;
                private int s_pid;

                public int getS_id() {
                    return s_id;
                }

                public String getS_name() {
                    return s_name;
                }

                public int getS_pid() {
                    return s_pid;
                }

                public void setS_id(int s_id) {
                    this.s_id = s_id;
                }

                public void setS_name(String s_name) {
                    this.s_name = s_name;
                }

                public void setS_pid(int s_pid) {
                    this.s_pid = s_pid;
                }
            }
        }

        /**
         * Element type of p_list. num is an int with no bound enforced, so negative values are
         * kept as given.
         */
        public static class PListBean {

            private String name;
            private int id;
            private int num;
            /**
             * crm_id here is a separate field from crm_pid in ProjListBean; the two classes share
             * no code.
             */
            private int crm_id;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }

            public int getNum() {
                return num;
            }

            public int getCrm_id() {
                return crm_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setCrm_id(int crm_id) {
                this.crm_id = crm_id;
            }
        }

        /**
         * Element type of agree_id_app_list. bill_no is kept as a String while the other four
         * fields are ints, so leading zeros or letters in it are preserved.
         */
        public static class AgreeIdAppListBean {

            /**
             * type is a raw int; this class defines no constants or checks for its allowed values.
             */
            private int type;
            private int agr_id;
            private String bill_no;
            private int agr_cou;
            private int c_id;

            public int getType() {
                return type;
            }

            public int getAgr_id() {
                return agr_id;
            }

            public String getBill_no() {
                return bill_no;
            }

            public int getAgr_cou() {
                return agr_cou;
            }

            public int getC_id() {
                return c_id;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setAgr_id(int agr_id) {
                this.agr_id = agr_id;
            }

            public void setBill_no(String bill_no) {
                this.bill_no = bill_no;
            }

            public void setAgr_cou(int agr_cou) {
                this.agr_cou = agr_cou;
            }

            public void setC_id(int c_id) {
                this.c_id = c_id;
            }
        }
    }
}
