// Stand-in for the broadcaster SDK's CameraError: no camera is opened here, so no error is ever reported.
package com.galdalio.broadcaster;

public enum CameraError {
}
