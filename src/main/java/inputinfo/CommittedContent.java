/*
 * Holds what an input method committed as a bare Object, so readers cast impl themselves; impl
 * stays null until assigned.
 */
package inputinfo;

/** Content committed by an input method; impl is an inputcontent.ContentInfoImpl. */
public class CommittedContent {
    public Object impl;
}
