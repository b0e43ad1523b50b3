/*
 * A ViewModel that holds one Person, created with fixed values and replaceable through setPerson.
 * getPerson returns the held instance itself.
 */
package net.duohuo.magapp.rnw.newforum.entity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ForumPublishViewModel extends ViewModel {

    private MutableLiveData<Person> mNameListData = new MutableLiveData<>();
    private Person person = new Person("tester","18");
    public ForumPublishViewModel() {

    }

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }
}
