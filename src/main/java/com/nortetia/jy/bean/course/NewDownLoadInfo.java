/*
 * Builds a three-level tree of finished downloads on the device: one NewDownLoadInfo per project,
 * one CourseBeanList per course and one SubjectListData per subject, holding that subject's
 * DownloadInfo records. Instances are made with new and filled through setters, so every field
 * stays null or 0 until it is set. Each getter returns the stored list itself rather than a copy,
 * so a caller that changes a returned list changes the tree.
 */
package com.nortetia.jy.bean.course;

import com.bokecc.vod.data.DownloadInfo;

import java.util.List;

/**
 * Finished downloads grouped on the device, not parsed from JSON: a project (proId) holds courses,
 * a course holds subjects, and a subject holds its downloaded videos.
 */
public class NewDownLoadInfo {
    /**
     * courseId is set on the project node as well as on each course node, and the two are not
     * linked.
     */
    private String courseId;
    private String proId;
    private String proTitle;
    /**
     * Null until setCourseBeanLists is called, so readers must check it before iterating.
     */
    private List<CourseBeanList> courseBeanLists;

    public String getCourseId() {
        return courseId;
    }

    public String getProId() {
        return proId;
    }

    public List<CourseBeanList> getCourseBeanLists() {
        return courseBeanLists;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public void setCourseBeanLists(List<CourseBeanList> courseBeanLists) {
        this.courseBeanLists = courseBeanLists;
    }

    /**
     * Node for one course inside a project; its subjectListData holds the subjects that have
     * downloads.
     */
    public static class CourseBeanList {
        private String courseId;
        private String courseTitle;
        private String proId;
        private String stuId;
        private String subjectId;
        /**
         * Stored as given by setSubjectListData, so the list the caller passes is the same object
         * getSubjectListData later returns.
         */
        private List<SubjectListData> subjectListData;

        public String getCourseId() {
            return courseId;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public List<SubjectListData> getSubjectListData() {
            return subjectListData;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public void setSubjectListData(List<SubjectListData> subjectListData) {
            this.subjectListData = subjectListData;
        }

        /**
         * num is the number of downloaded videos of the subject, kept beside downloadInfos.
         */
        public static class SubjectListData {
            private String subjectId;
            private String subjecttitle;
            /**
             * A copy of the course title held on the subject itself. It is not linked to the
             * parent's courseTitle, so changing one leaves the other as it was.
             */
            private String courseTitle;
            /**
             * Nothing here ties num to downloadInfos.size(); whoever builds the node must keep
             * both in step. For example, three DownloadInfo entries need setNum(3).
             */
            private int num;
            /**
             * The DownloadInfo records of this subject's finished videos, replaced as a whole by
             * setDownloadInfos.
             */
            private List<DownloadInfo> downloadInfos;

            public String getSubjectId() {
                return subjectId;
            }

            public String getSubjecttitle() {
                return subjecttitle;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public int getNum() {
                return num;
            }

            public List<DownloadInfo> getDownloadInfos() {
                return downloadInfos;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public void setSubjecttitle(String subjecttitle) {
                this.subjecttitle = subjecttitle;
            }

            public void setCourseTitle(String courseTitle) {
                this.courseTitle = courseTitle;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setDownloadInfos(List<DownloadInfo> downloadInfos) {
                this.downloadInfos = downloadInfos;
            }
        }
    }
}
