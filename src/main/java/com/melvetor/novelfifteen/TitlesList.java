/*
 * Fragment that shows the chapter titles of the current part in a RecyclerView, with an icon on
 * each row that reflects its favorite flag. onViewCreated gets the database and preferences, then
 * run() loads the titles and attaches the adapter. For part 3 an update card is shown. Tapping it
 * pulls settings and chapters from Firestore, inserts new chapters, replaces changed ones, and
 * reports the result after a fixed delay. The Boolean flags start as null, so setUI must be called
 * before the card or the scroll listener uses them.
 */
package com.melvetor.novelfifteen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public class TitlesList extends Fragment implements Runnable {

    /**
     * The same list object is shared with the adapter. addNewPart clears and refills it in place
     * rather than replacing it, so the adapter sees the new rows.
     */
    private ArrayList<Modular> arrayList;
    private RecyclerView recyclerView;
    private RecyclerViewAdapter recyclerViewAdapter;
    Bitmap updated;
    private static final String TAG = "TitlesList";
    private StoryDataBase dataBase;
    private SwipeRefreshLayout swipeLayout;
    private FragmentActionListener fragmentActionListener;
    private Boolean update;
    Animation vanish;
    Animation show;
    /**
     * Tracks whether the update card is visible, so the scroll listener plays each animation only
     * once per change.
     */
    Boolean shown;
    /**
     * Set by the Firestore callback when a chapter is inserted. The delayed check after a tap
     * reads it and then resets it.
     */
    private Boolean isUpdated;
    private UpdateToast updateToast;
    Context context;
    private Main main;
    Prefernce prefernce;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_titles_list, container, false);
        return view;
    }

    /**
     * The host calls this to give the fragment its listener and to reset the flags that the update
     * card and scroll listener read.
     */
    public void setUI(FragmentActionListener fragmentActionListener) {
        this.isUpdated = this.update = false;

        this.shown = true;
        this.fragmentActionListener = fragmentActionListener;
        this.main = (Main) getActivity();
    }

    /**
     * Copies three ad settings from a Firestore document into the preferences. A missing field
     * leaves the stored value as it is. Values that are present go through Integer.valueOf, so
     * they must be numeric strings.
     */
    private void updateSetting() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String FireBasePathSett=getString(R.string.fireBasePathSett);
        DocumentReference docRef = db.collection("setting").document(FireBasePathSett);
        if (docRef != null) {
            docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();
                        if (document.exists()) {
                            String newBannerStatus = document.getString("banstate");
                            String newInterTime = document.getString("intertimer");
                            String newInterStatus = document.getString("interstate");
                            if (!(newBannerStatus == null)) {
                                prefernce.setBannerStatus(Integer.valueOf(newBannerStatus));
                            }
                            if (!(newInterStatus == null)) {
                                prefernce.setInterStatus(Integer.valueOf(newInterStatus));
                            }
                            if (!(newInterTime == null)) {
                                prefernce.setInterAddTime(Integer.valueOf(newInterTime));
                            }
                        }

                    }
                }
            });
        }
    }
    /**
     * Starts the Firestore query, ordered by the "id" field, and returns the update field at once,
     * before the result arrives. The real outcome reaches the fragment through isUpdated and
     * addNewPart.
     */
    private Boolean updateDB() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String FirebasePathDb= getString(R.string.fireBasePathDb);
        db.collection(FirebasePathDb).orderBy("id")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        Log.d(TAG, " documents: ");
                        if (task.isSuccessful()) {
                            Boolean isNew = false;
                            // The local titles are read once before the loop. A chapter inserted
                            // during this pass is not in the list, so later documents are not
                            // compared with it.
                            ArrayList<Modular> modularArrayList = dataBase.getTitles();
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                Log.d(TAG, "successful process");
                                Log.d(TAG, document.getId() + " => " + document.getData());
                                Log.i(TAG, "onDataChange: snap" + document.toString());
                                // Each document is treated as new until one local title equals its
                                // title.
                                isNew = true;
                                for (int y = 0; y < modularArrayList.size(); y++) {
                                    String newTitle = document.getString("title");
                                    // A matching title marks the chapter as existing. Its content
                                    // is overwritten only when the document's "replaced" field is
                                    // the text "1", and the row is found by looking up its id from
                                    // the title.
                                    if (modularArrayList.get(y).getTitle().equals(newTitle)) {
                                        Log.d(TAG, "title: " + newTitle);
                                        isNew = false;
                                        String replaced = document.getString("replaced");
                                        if (!(replaced == null)) {
                                            Log.d(TAG, "title:no null ");
                                            if (replaced.equals("1")) {
                                                Log.d(TAG, "title: replaced");
                                                dataBase.updateRowById(dataBase.getID(newTitle), document.getString("content"));
                                                addNewPart();
                                            }
                                        }
                                        Log.i(TAG, "onDataChange: true");
                                    }
                                    // The decision to insert is made only at the last local title,
                                    // after every title has been compared. For example, with three
                                    // local titles and an unmatched document title, y reaches 2
                                    // with isNew still true and the chapter is inserted. If the
                                    // local list is empty, the inner loop never runs and nothing
                                    // is inserted.
                                    if (y == modularArrayList.size() - 1) {
                                        if (isNew) {
                                            Story_Headers Headers = new Story_Headers();
                                            Headers.setTitle(document.getString("title"));
                                            String content = document.getString("content");
                                            // Cleans the downloaded text by removing every double
                                            // quote and plus sign, turning each two-character
                                            // backslash-n into a real line break, and trimming
                                            // spaces. For example, "One\ntwo" with the quotes
                                            // becomes One, a line break, then two.
                                            content = content.replace("\"", "");
                                            content = content.replace("+", "");
                                            content = content.replace("\\n", "\n");
                                            content = content.trim();
                                            Headers.setContent(content);
                                            Headers.setIs_favorite("0");
                                            // updateTable always writes to the third table. That
                                            // fits here because the update card exists only for
                                            // part 3.
                                            dataBase.updateTable(Headers);
                                            addNewPart();
                                            isUpdated = true;
                                        }
                                    }
                                }
                            }
                        } else {
                            Log.d(TAG, "Error getting documents: ", task.getException());
                        }
                    }
                });
        return update;
    }

    /**
     * Both runnables go onto the RecyclerView's message queue, so they run on the main thread and
     * in order. The scroll to the last index therefore happens after the list has been refilled,
     * which suits new chapters being appended at the end.
     */
    private void addNewPart() {
        this.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                arrayList.clear();
                arrayList.addAll(dataBase.getTitles());
                recyclerViewAdapter.notifyDataSetChanged();
                main.addNewPart();
            }
        });
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(arrayList.size() - 1);
            }
        });
    }

    public void setMyContext(Activity activity) {
        main = (Main) activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        recyclerView = view.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        dataBase = StoryDataBase.getInstance(context);
        main = (Main) getActivity();
        prefernce = Prefernce.getInstance(getContext());
        initUpdateButton();
        initializeAdapter();
    }

    /**
     * Flips the icon of the row at list index x locally without reading the database. The caller
     * must keep the stored flag in step.
     */
    public void update(int x) {
        if (arrayList.get(x).getImage() == R.drawable.ic_unfavorite) {
            arrayList.get(x).setImage(R.drawable.ic_favorite);
        } else {
            arrayList.get(x).setImage(R.drawable.ic_unfavorite);
        }
        recyclerViewAdapter.notifyItemChanged(x);
    }

    public void updateAllList() {
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Takes a 1-based position, so position 1 changes list index 0. It then hands the list back to
     * the adapter.
     */
    public void updateItem(int position, int pic) {
        arrayList.get(position - 1).setImage(pic);
        recyclerViewAdapter.notifyItemChanged(position - 1);
        recyclerViewAdapter.updateArrayList(arrayList);
    }

    /**
     * After a restore, the listener is taken from the hosting Main activity again and passed to
     * the adapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            fragmentActionListener = (Main) getActivity();
            recyclerViewAdapter.setFragmentActionListener(fragmentActionListener);
        }
        Log.d(TAG, "onActivityCreated: TitleList");
    }

    /**
     * Calls run() directly on the calling thread; no new thread is started.
     */
    public void initializeAdapter() {
        run();
    }

    /**
     * The update card is hidden for every part except 3.
     */
    private void initUpdateButton() {
        CardView updbutt_layout = view.findViewById(R.id.updbutt_layout);
        updbutt_layout.setVisibility(View.GONE);
        if (prefernce.getPart() == 3) {
            updbutt_layout.setVisibility(View.VISIBLE);
            TextView showUpdate = view.findViewById(R.id.progress_text_view);
            ProgressBar progressBar = view.findViewById(R.id.progress);
            updbutt_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Swaps the status text for a progress bar while the two Firestore requests
                    // run.
                    showUpdate.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    updateSetting();
                    updateDB();
                    // The result is checked after a fixed 5000 ms, with no link to when the
                    // Firestore calls actually finish.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.INVISIBLE);
                            showUpdate.setVisibility(View.VISIBLE);
                            // Success branch: shows a message and a toast, then clears the flag so
                            // the next tap starts fresh.
                            if (isUpdated) {
                                showUpdate.setText("تم اضافة الفصول الجديدة (:");
                                new UpdateToast(context, Toast.LENGTH_LONG, 2).showMe();
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, 3000);
                                isUpdated = false;
                            } else {
                                // Nothing new was found. The card is made unclickable, so it
                                // cannot be tapped again while this view exists.
                                showUpdate.setText("عذرا , لا يوجد فصول جديدة حاليا");
                                new UpdateToast(context, Toast.LENGTH_LONG, 3).showMe();
                                updbutt_layout.setClickable(false);

                            }
                        }
                    }, 5000);
                }
            });
        }
    }

    /**
     * Builds the list: it loads the animations, adds the scroll listener that shows or hides the
     * update card, reads the titles of the current part and attaches a new adapter.
     */
    @Override
    public void run() {
        main = (Main) getActivity();
        context = getContext();
        recyclerView = view.findViewById(R.id.recycler_view);
        vanish = AnimationUtils.loadAnimation(getContext(), R.anim.update_butt_vanish);
        show = AnimationUtils.loadAnimation(getContext(), R.anim.update_butt_show);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (prefernce.getPart() == 3) {
                    CardView updbutt_layout = view.findViewById(R.id.updbutt_layout);
                    super.onScrolled(recyclerView, dx, dy);
                    // At the very top (offset 0) the card is shown. Past 600 pixels it is hidden.
                    // Offsets in between, such as 300, leave the card as it is, which avoids
                    // flicker while scrolling near the top.
                    if (recyclerView.computeVerticalScrollOffset() == 0) {
                        if (!shown) {
                            updbutt_layout.startAnimation(show);
                            updbutt_layout.setVisibility(View.VISIBLE);
                            shown = true;
                        }
                    } else if ((recyclerView.computeVerticalScrollOffset()) > 600 && shown) {
                        updbutt_layout.startAnimation(vanish);
                        updbutt_layout.setVisibility(View.GONE);
                        shown = false;
                    }

                }

            }
        });

        // Replaces the layout manager that onViewCreated already set.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));

        arrayList = dataBase.getTitles();
        // The first-run flag is cleared here, and otherwise only a log entry is made.
        if (prefernce.isFirstTime() == 1) {
            Log.d(TAG, "run: First");
            prefernce.setFirstTime(0);
        }
        // The adapter receives the same list instance that addNewPart and update change later.
        this.recyclerViewAdapter = new RecyclerViewAdapter(context, arrayList, 0);
        recyclerViewAdapter.setFragmentActionListener(fragmentActionListener);
        this.recyclerView.setAdapter(recyclerViewAdapter);
    }
}
