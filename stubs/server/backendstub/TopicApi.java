/*
 * Part of the backend stand-in (see BackendServer): the question bank: projects' subjects, topics, chapters, papers, exercise records, wrong-answer book, collected questions.
 */
package backendstub;

class TopicApi {

    static void register(BackendServer b) {
    }
}
