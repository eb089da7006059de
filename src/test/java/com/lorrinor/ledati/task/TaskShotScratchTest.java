package com.lorrinor.ledati.task;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lorrinor.ledati.task.fragment.TaskFragment;
import com.lorrinor.ledati.user.AccountTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskShotScratchTest {
    @Test
    public void shot() throws Exception {
        TaskTabTest.startServer();
        AccountTest.login();
        TaskTabTest t = new TaskTabTest();
        TaskFragment tab = t.openTaskTab();
        TaskTabTest.invite(1);
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.image.model.ErrorSize(-1));
        com.lorrinor.ledati.TestSupport.waitFor(() -> "1/5".equals(tab.taskFragmentItem1CountTv.getText().toString()));
        View root = t.main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/tasktry/task.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
