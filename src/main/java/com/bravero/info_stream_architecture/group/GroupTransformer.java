package com.bravero.info_stream_architecture.group;

import d.e_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupTransformer implements e_2.c_2 {
    private GroupTransformer(){
    }

    public static GroupTransformer create(){
        return create(null);
    }

    /**
     * A null creator falls back to ItemGroup::new, so creator is never null afterwards.
     */
    public static GroupTransformer create(GroupCreator creator){
        GroupTransformer transformer = new GroupTransformer();
        transformer.creator = creator;
        if(transformer.creator == null){
            transformer.creator = ItemGroup::new;
        }
        return transformer;
    }

    GroupCreator creator;

    public interface GroupCreator{
        ItemGroup createGroup(String key);
    }

    d.i.f<ItemGroup, ItemGroup> groupSubject = new d.i.e<>(d.i.d_2.p());

    /**
     * Belongs to this transformer and is never cleared, so a key already seen in an earlier
     * transform call is not handed on again.
     */
    Map<String, ItemGroup> groups = new HashMap<>();

    @Override
    public Object call(Object input) {
        return transform((e_2<GroupKeyProvider>) input);
    }

    public e_2<List<ItemGroup>> transform(e_2<GroupKeyProvider> input){
        /**
         * Group Operator on the upstream
         */
        e_2<d.e.c_2<String, GroupKeyProvider>> groupedObservable =
                input.f((o) -> ((GroupKeyProvider)o).generateKey());

        groupedObservable.a(groupObservable -> {
                    // A group is created and passed to groupSubject only the first time its key
                    // appears. Later items with that key go into the existing group.
                    if(!groups.containsKey(groupObservable.p())){
                        groups.put((String) groupObservable.p(), creator.createGroup((String)groupObservable.p()));
                        groupSubject.a(groups.get(groupObservable.p()));
                    }

                    // Items are appended after the group has been handed on, so consumers see its
                    // list grow over time.
                    groupObservable.a(n->{
                        groups.get(groupObservable.p()).getItems().add((GroupKeyProvider) n);
                    }, error -> {
                        // An error inside one group is only printed and does not reach
                        // groupSubject.
                        error.printStackTrace();
                    });

                },
                error -> groupSubject.a(error),
                () -> groupSubject.t_());

        //use the groupSubject as the downstream
        return groupSubject.o();
    }
}
