package org.pelvilia.game.monstertruck.layers;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class TiltSensorListener implements SensorEventListener {

		final OptionLayer optionLayer;

		TiltSensorListener(OptionLayer layer) {
			optionLayer = layer;
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {

			// The test uses tiltY from the previous event, so a jump over 0.5 reaches the slider one
			// event late. tiltY always takes values[1].
			if (Math.abs(optionLayer.tiltY - optionLayer.sliderY) > 0.5) {
				optionLayer.tiltY = event.values[1];
				optionLayer.sliderY = optionLayer.tiltY;
				optionLayer.setSliderValue(optionLayer.tiltY);
			} else {
				optionLayer.tiltY = event.values[1];
			}

		}

}
