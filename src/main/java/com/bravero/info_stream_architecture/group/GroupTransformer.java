/*
 * Sorts a stream of key-providing items into groups by the key each item generates, and emits one
 * list of all groups when the upstream finishes. transform subscribes to the upstream's groupBy at
 * once, not when the result is subscribed. It makes an ItemGroup through the creator the first
 * time a key appears and pushes it into a replaying subject. Each item of that key is then
 * appended to its group's list. Upstream completion or error is passed to the subject, and toList
 * turns it into a single list.
 */
package com.bravero.info_stream_architecture.group;

import rx.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupTransformer implements Observable.Transformer {
    private GroupTransformer(){
    }

    public static GroupTransformer create(){
        return create(null);
    }

    public static GroupTransformer create(GroupCreator creator){
        GroupTransformer transformer = new GroupTransformer();
        transformer.creator = creator;
        // Without a creator, groups are plain ItemGroup instances.
        if(transformer.creator == null){
            transformer.creator = ItemGroup::new;
        }
        return transformer;
    }

    GroupCreator creator;

    public interface GroupCreator{
        ItemGroup createGroup(String key);
    }

    /**
     * Replaying keeps groups pushed before toList is subscribed, since the upstream is subscribed
     * immediately in transform.
     */
    rx.subjects.Subject<ItemGroup, ItemGroup> groupSubject = new rx.subjects.SerializedSubject<>(rx.subjects.ReplaySubject.create());

    Map<String, ItemGroup> groups = new HashMap<>();

    @Override
    public Object call(Object input) {
        return transform((Observable<GroupKeyProvider>) input);
    }

    public Observable<List<ItemGroup>> transform(Observable<GroupKeyProvider> input){
        /**
         * Group Operator on the upstream
         */
        Observable<rx.observables.GroupedObservable<String, GroupKeyProvider>> groupedObservable =
                input.groupBy((o) -> o.generateKey());

        groupedObservable.subscribe(groupObservable -> {
                    // Only the first appearance of a key creates and emits a group; later ones
                    // reuse the mapped group.
                    if(!groups.containsKey(groupObservable.getKey())){
                        groups.put(groupObservable.getKey(), creator.createGroup(groupObservable.getKey()));
                        groupSubject.onNext(groups.get(groupObservable.getKey()));
                    }

                    groupObservable.subscribe(n->{
                        groups.get(groupObservable.getKey()).getItems().add(n);
                    }, error -> {
                        error.printStackTrace();
                    });

                },
                error -> groupSubject.onError(error),
                () -> groupSubject.onCompleted());

        //use the groupSubject as the downstream
        return groupSubject.toList();
    }
}
