package net.duohuo.magapp.rnw.entity.my;

/** The relation of the logged-in user to another user, as the server checks it. */
public class ResultUserCheckRelationEntity {
}
