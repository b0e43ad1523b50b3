package net.duohuo.magapp.rnw.newforum.entity;

/**
 * The person ForumPublishViewModel holds: a name and an age.
 */
public class Person {
    /**
     * Both fields are public and kept as passed. age is a String.
     */
    public String name;
    public String age;

    public Person(String name, String age) {
        this.name = name;
        this.age = age;
    }
}
