/*
 * A menu screen. Each kN method starts one other activity through an explicit Intent, and k15
 * shows a toast whose view is inflated from rew1. Each takes a single View, the signature that a
 * layout's android:onClick attribute requires.
 */
package com.beltevel.h13;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    //TO OPEN Main6Activity
    public void k1(View view) {
        Intent intent = new Intent(this, Main6Activity.class);
        startActivity(intent);
    }

    //TO OPEN Main5Activity
    public void k2(View view) {
        Intent intent = new Intent(this, Main5Activity.class);
        startActivity(intent);
    }

    //TO OPEN Main4Activity
    public void k3(View view) {
        Intent intent = new Intent(this, Main4Activity.class);
        startActivity(intent);
    }

    //TO OPEN Main3Activity
    public void k4(View view) {
        Intent intent = new Intent(this, Main3Activity.class);
        startActivity(intent);
    }

    //TO OPEN Main2Activity
    public void k5(View view) {
        Intent intent = new Intent(this, Main2Activity.class);
        startActivity(intent);
    }

    //TO OPEN Main7Activity
    public void k6(View view) {
        Intent intent = new Intent(this, Main7Activity.class);
        startActivity(intent);
    }

    //TO DISPLAY THE MESSAGE
    public void k15(View view) {
        // The custom view replaces the default toast text. No duration is set, so the toast uses
        // the default, LENGTH_SHORT. NO_GRAVITY with zero offsets places it without any alignment.
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.NO_GRAVITY,0,0);
        View toastView = getLayoutInflater().inflate(R.layout.rew1,null);
        toast.setView(toastView);
        toast.show();
    }

}
