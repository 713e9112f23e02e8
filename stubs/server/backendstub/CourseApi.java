/*
 * Part of the backend stand-in (see BackendServer): the course tab: study records, project lists, classes, trial classes, collected courses.
 */
package backendstub;

class CourseApi {

    static void register(BackendServer b) {
    }
}
