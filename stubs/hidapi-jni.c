/* STAND-IN: hidapi-jni with a Dream Cheeky LED message board plugged in.

   Not the real hidapi native library, and no USB device: a JNI library of
   the same name, built by Maven into target/stubs/, that implements only the
   native methods of com.codeminders.hidapi (1.1) that HIDScreen reaches.
   It lists one board (vendor 0x1d34, product 0x0013); the board keeps its
   21x7 picture from the commands written to it and, after each full refresh
   in which the picture changed, prints it through Java's System.out.
   For the real board, put the real libhidapi-jni.so on java.library.path.
*/

#include <jni.h>
#include <string.h>

#define SCR_WIDTH 21
#define SCR_HEIGHT 7

static char board[SCR_HEIGHT][SCR_WIDTH];   /* '*' lit, ' ' unlit */
static int changed = 0;                     /* since the last print */


static void setString(JNIEnv *env, jclass cls, jobject obj,
                      const char *field, const char *val)
{
  jfieldID fid = (*env)->GetFieldID(env, cls, field, "Ljava/lang/String;");
  (*env)->SetObjectField(env, obj, fid, (*env)->NewStringUTF(env, val));
}

static void setInt(JNIEnv *env, jclass cls, jobject obj, const char *field, int val)
{  (*env)->SetIntField(env, obj, (*env)->GetFieldID(env, cls, field, "I"), val);  }


/* ---------------- HIDManager ---------------- */

JNIEXPORT void JNICALL Java_com_codeminders_hidapi_HIDManager_init(JNIEnv *env, jobject self)
{ }

JNIEXPORT void JNICALL Java_com_codeminders_hidapi_HIDManager_release(JNIEnv *env, jobject self)
{ }

JNIEXPORT jobjectArray JNICALL
Java_com_codeminders_hidapi_HIDManager_listDevices(JNIEnv *env, jobject self)
{
  jclass cls = (*env)->FindClass(env, "com/codeminders/hidapi/HIDDeviceInfo");
  jobject info = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
  setString(env, cls, info, "path", "stub:0001");
  setInt(env, cls, info, "vendor_id", 0x1d34);
  setInt(env, cls, info, "product_id", 0x0013);
  setString(env, cls, info, "serial_number", "");
  setString(env, cls, info, "manufacturer_string", "Dream Cheeky");
  setString(env, cls, info, "product_string", "LED Message Board (stand-in)");

  jobjectArray arr = (*env)->NewObjectArray(env, 1, cls, NULL);
  (*env)->SetObjectArrayElement(env, arr, 0, info);
  return arr;
}


/* ---------------- HIDDeviceInfo ---------------- */

JNIEXPORT jobject JNICALL Java_com_codeminders_hidapi_HIDDeviceInfo_open(JNIEnv *env, jobject self)
{
  jclass cls = (*env)->FindClass(env, "com/codeminders/hidapi/HIDDevice");
  return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(J)V"), (jlong) 1);
}


/* ---------------- HIDDevice ---------------- */

JNIEXPORT jstring JNICALL Java_com_codeminders_hidapi_HIDDevice_getManufacturerString(JNIEnv *env, jobject self)
{  return (*env)->NewStringUTF(env, "Dream Cheeky");  }

JNIEXPORT jstring JNICALL Java_com_codeminders_hidapi_HIDDevice_getProductString(JNIEnv *env, jobject self)
{  return (*env)->NewStringUTF(env, "LED Message Board (stand-in)");  }

JNIEXPORT jstring JNICALL Java_com_codeminders_hidapi_HIDDevice_getSerialNumberString(JNIEnv *env, jobject self)
{  return (*env)->NewStringUTF(env, "");  }

JNIEXPORT void JNICALL Java_com_codeminders_hidapi_HIDDevice_close(JNIEnv *env, jobject self)
{ }


/* print the board's picture, framed, with System.out.println() */
static void printBoard(JNIEnv *env)
{
  char buf[(SCR_HEIGHT + 2) * (SCR_WIDTH + 3) + 1];
  char *p = buf;
  memset(p, '-', SCR_WIDTH + 2);  p += SCR_WIDTH + 2;  *p++ = '\n';
  for (int r = 0; r < SCR_HEIGHT; r++) {
    *p++ = '|';
    memcpy(p, board[r], SCR_WIDTH);  p += SCR_WIDTH;
    *p++ = '|';  *p++ = '\n';
  }
  memset(p, '-', SCR_WIDTH + 2);  p += SCR_WIDTH + 2;  *p = '\0';

  jclass sys = (*env)->FindClass(env, "java/lang/System");
  jobject out = (*env)->GetStaticObjectField(env, sys,
                   (*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;"));
  jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out),
                                          "println", "(Ljava/lang/String;)V");
  (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, buf));
}


/* store the 21 LEDs of row r from its three bytes (columns 0-7, 8-15, 16-20);
   a 0 bit is a lit LED */
static void setRow(int r, unsigned char b0, unsigned char b1, unsigned char b2)
{
  unsigned char sets[3] = { b0, b1, b2 };
  for (int c = 0; c < SCR_WIDTH; c++) {
    char ch = (sets[c / 8] & (1 << (c % 8))) ? ' ' : '*';
    if (board[r][c] != ch) {
      board[r][c] = ch;
      changed = 1;
    }
  }
}


/* cmd: [0] report, [1] brightness, [2] row, [5][4][3] that row,
        [8][7][6] the next row */
JNIEXPORT jint JNICALL
Java_com_codeminders_hidapi_HIDDevice_write(JNIEnv *env, jobject self, jbyteArray data)
{
  jsize len = (*env)->GetArrayLength(env, data);
  if (len < 9)
    return -1;
  jbyte cmd[9];
  (*env)->GetByteArrayRegion(env, data, 0, 9, cmd);

  int row = (unsigned char) cmd[2];
  if (row >= SCR_HEIGHT)
    return -1;
  setRow(row, cmd[5], cmd[4], cmd[3]);
  if (row + 1 < SCR_HEIGHT)
    setRow(row + 1, cmd[8], cmd[7], cmd[6]);

  if ((row + 1 >= SCR_HEIGHT - 1) && changed) {   /* last row: refresh done */
    printBoard(env);
    changed = 0;
  }
  return len;
}
