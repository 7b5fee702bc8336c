/*
 * Callbacks for smooth and white values and edit start and completion.
 */
package com.fenratec.selfie.camera.beauty.Interface;

public interface SmoothImageFragmentListener {
    void onSmoothChanged(float alpha);
    void onWhiteChanged(float alpha);
    void onEditStarted();
    void OnEditCompleted();
}
