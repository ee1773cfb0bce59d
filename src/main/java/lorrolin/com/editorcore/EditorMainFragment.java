/*
 * Builds a row of module icons from a resource array and opens the matching editor module when an
 * icon is clicked. Each entry is a string array holding a label at index 0, a drawable name at 1
 * and a module class name at 2. The icon's index travels as a String tag from initModules to
 * onClick and select. A click loads the current bitmap through StoreManager and checks it. It then
 * creates the module by reflection from the class name and highlights the icon. Finally it either
 * hands the module to the host's closeFromModule or shows the bitmap and calls the module's
 * onIconClick.
 */
package lorrolin.com.editorcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lorrolin.common.IFileFinished;
import com.lorrolin.common.StoreManager;
import com.lorrolin.common.Utils;

import java.lang.reflect.Constructor;

import lorrolin.com.editormodulecommon.IEditorMainPhoto;
import lorrolin.com.editormodulecommon.IEditorModule;

public class EditorMainFragment extends Fragment implements View.OnClickListener {


    /**
     * Set only by newInstance; the code casts it to Activity for the color lookup and bitmap
     * loading, so the implementer must be an Activity.
     */
    public IEditorMainPhoto editorMainPhotoActivity;

    /**
     * Both arrays are indexed by position in the modules resource array, and entries without a
     * resource id stay null.
     */
    View[] moduleViewListArray; // array of modules view
    String[][] moduleListArray; // array of modules list data

    public int colorGrey;

    boolean isForCollage = false;


    /**
     * Resolves a string resource by name in the application package; getString receives whatever
     * id getIdentifier returns, which is 0 when no string has that name, so the name must exist.
     */
    public static String byIdName(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "string", context.getApplicationContext().getPackageName());
        return res.getString(id);
    }


    /**
     * Shows a modal message whose single button has an empty handler, so pressing it only
     * dismisses the dialog.
     */
    private void cannotAddText(Activity activity) {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

// 2. Chain together various setter methods to set the dialog characteristics
        builder.setMessage(getResources().getString(R.string.cant_add_text))
                .setPositiveButton(getResources().getString(R.string.cant_add_text_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked OK button
                    }
                });

// 3. Get the AlertDialog from create()
        AlertDialog dialog = builder.create();

        dialog.show();
    }


    /**
     * Use this factory rather than the bare constructor, because it sets the host and resolves the
     * grey highlight color that select paints.
     */
    public static EditorMainFragment newInstance(IEditorMainPhoto mainPhoto) {

        EditorMainFragment fragment = new EditorMainFragment();
        fragment.editorMainPhotoActivity = mainPhoto;
        fragment.colorGrey = ContextCompat.getColor((Activity) mainPhoto, R.color.md_grey_2002);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.main_module_icons, container, false);

        initModules(inflater, rootView);

        return rootView;
    }

    private void select(View selectedView) {

        // Under this one package name, icons are never highlighted and currentView keeps its
        // value.
        if("com.zaldevia.whatsapp.sticker.maker.status.video".equals(getActivity().getApplicationContext().getPackageName())){
            return;
        }

        int position = Integer.parseInt((String) selectedView.getTag());

        View unselectedView = null;
        // The stored view is the whole inflated icon, not the tagged inner button, so the
        // highlight covers the entire icon. For example, tag "2" highlights
        // moduleViewListArray[2].
        View newSelectedView = moduleViewListArray[position];

        if (currentView != null) {
            unselectedView = currentView;
        }

        if (unselectedView != null) {
            unselectedView.setBackgroundColor(Color.TRANSPARENT);
        }
        if (newSelectedView != null) {
            newSelectedView.setBackgroundColor(colorGrey);
            currentView = newSelectedView;
        }

    }

    public IEditorModule getCurrentModule() {
        return currentModule;
    }

    /**
     * Set only on the onIconClick path in onClick; the closeFromModule path leaves it unchanged.
     */
    IEditorModule currentModule = null;
    View currentView = null;
    boolean isFirst = true;

    public void initModules(LayoutInflater inflater, View rootView) {

        TableRow row = rootView.findViewById(R.id.table_row);
        row.setGravity(Gravity.CENTER_HORIZONTAL);

        Resources res = getResources();
        TypedArray mods = res.obtainTypedArray(R.array.modules_list);

        int n = mods.length();
        moduleListArray = new String[n][];
        moduleViewListArray = new View[n];

        View selectiveModule = null;

        for (int i = 0; i < n; ++i) {
            int id = mods.getResourceId(i, 0);
            // A skipped entry leaves null slots in both arrays, but the remaining indexes still
            // match the tags.
            if (id <= 0) {
                continue;
            }
            String[] moduleEntry = res.getStringArray(id);
            moduleListArray[i] = moduleEntry;

            View view = inflater.inflate(R.layout.module_icon, row, false);

            moduleViewListArray[i] = view;

            TextView text = view.findViewById(R.id.module_icon_text);
            if("com.zaldevia.whatsapp.sticker.maker.status.video".equals(getActivity().getApplicationContext().getPackageName())){
                text.setTextColor(getResources().getColor(R.color.whatsapp_sticker_main_color));
            }
            LinearLayout moduleButton = view.findViewById(R.id.module_menu_id);
            // Stored as a String; select and onClick parse it back with Integer.parseInt.
            moduleButton.setTag("" + i);

            text.setText(moduleEntry[0]);

            ImageView icon = view.findViewById(R.id.module_icon);
            icon.setImageResource(getResources().getIdentifier(moduleEntry[1], "drawable", getActivity().getApplicationContext().getPackageName()));

            row.addView(view);

            // Only index 0 can become the automatic click target, so if entry 0 has no resource,
            // selectiveModule stays null.
            if ("com.lorrolin.auto.background.changer".equals(getActivity().getApplicationContext().getPackageName())) {
                if (i == 0) {
                    selectiveModule = moduleButton;
                }
            }
            if ("com.zaldevia.whatsapp.sticker.maker".equals(getActivity().getApplicationContext().getPackageName())) {
                if (i == 0) {
                    selectiveModule = moduleButton;
                }
            }

            if ("com.zaldevia.whatsapp.sticker.maker.status.video".equals(getActivity().getApplicationContext().getPackageName())) {
                if (i == 0) {
                    selectiveModule = moduleButton;
                }
            }

            moduleButton.setOnClickListener(this);

        }
        // Called after the loop because the TypedArray must not be read once recycled.
        mods.recycle();
        if ("com.zaldevia.whatsapp.sticker.maker".equals(getActivity().getApplicationContext().getPackageName())) {
            // The flag is cleared before the click, so the first module opens automatically only
            // once per new image, even if initModules runs again.
            if (selectiveModule != null && Utils.isNewImageForAuto) {
                Utils.isNewImageForAuto = false;
                // callOnClick invokes onClick directly, so the same bitmap checks and module
                // creation run as for a user tap.
                selectiveModule.callOnClick();
            }
        }

        if("com.zaldevia.whatsapp.sticker.maker.status.video".equals(getActivity().getApplicationContext().getPackageName())) {
            if (selectiveModule != null && Utils.isNewImageForAuto) {
                Utils.isNewImageForAuto = false;
                selectiveModule.callOnClick();
            }
        }
    }

    /**
     * Creates a module through its public no-argument constructor. It returns null when the class
     * is not found or construction fails. A class that does not implement IEditorModule throws
     * ClassCastException inside the inner catch and also yields null.
     */
    public static IEditorModule getFromString(String clazz) {

        Log.d("mmmm22=", "" + clazz);
        try {
            Class<?> moduleClass = Class.forName(clazz);
            IEditorModule result = null;
            try {
                Constructor<?> constructor = moduleClass.getConstructor();
                result = (IEditorModule) constructor.newInstance();
            } catch (Exception e) {
                Log.d("mmmm=", "" + e.getMessage());
            }
            return result;
        } catch (ClassNotFoundException e) {
            Log.d("mmmm=", "" + e.getMessage());
            return null;
        }


    }

    public void showForCollage(boolean val) {
        isForCollage = val;
    }

    /**
     * Each click re-reads the current bitmap, so a module only opens when a usable image exists.
     */
    @Override
    public void onClick(final View view) {

        StoreManager.getCurrentBitmap((Activity) editorMainPhotoActivity, new IFileFinished() {
            @Override
            public void finish(Bitmap b) {
                // With no bitmap, the host is sent back to its capture path instead of opening a
                // module.
                if (b == null) {
                    Toast.makeText(getActivity(), getString(R.string.text_current_bitmap_is_null), Toast.LENGTH_LONG).show();
                    editorMainPhotoActivity.isFromCamera();
                    return;
                }
                try {
                    // probe the bitmap; a recycled or broken one fails here
                    b.getWidth();
                    // The 3x3 scaled copy is discarded; it exists only to make a recycled bitmap
                    // throw here rather than later inside a module.
                    Bitmap.createScaledBitmap(b, 3, 3, true);
                } catch (RuntimeException e) {
                    Toast.makeText(getActivity(), getString(R.string.text_current_bitmap_is_null), Toast.LENGTH_LONG).show();
                    editorMainPhotoActivity.isFromCamera();
                    return;
                }


                // The view is the module button tagged in initModules, including when it arrives
                // through callOnClick.
                int position = Integer.parseInt((String) view.getTag());


                String className = moduleListArray[position][2];

                final IEditorModule module = getFromString(className);
                // An entry whose module cannot be made opens nothing.
                if (module == null) {
                    return;
                }

                // When isAcceptExist is true, the host closes with this module, and neither the
                // image view nor currentModule is updated.
                if (editorMainPhotoActivity.isAcceptExist()) {
                    select(view);
                    isFirst = false;
                    editorMainPhotoActivity.closeFromModule(module);
                } else {

                    if ("com.lorrolin.auto.background.changer".equals(getActivity().getApplicationContext().getPackageName())) {
                        if ("lorrolin.com.text.TextEditorModule".equals(className)) {
                            int maxFrames = Utils.MAX_FRAME_ALLOWED_DEFAULT;
                        }
                    }

                    select(view);
                    // The checked bitmap is shown in the central view before the module takes
                    // over.
                    editorMainPhotoActivity.getImageViewCenter().setImageBitmap(b);
                    isFirst = false;
                    module.onIconClick(editorMainPhotoActivity);
                    // Assigned after onIconClick, so getCurrentModule still returns the previous
                    // module while onIconClick runs.
                    currentModule = module;

                    editorMainPhotoActivity.setControlLineVisible();
                }


            }
        });


    }
}
