package jp.a.a.a.a;

/**
 * Stand-in for the Smaad video SDK's listener. The stand-in reports b() when a video is ready,
 * c() when it starts, a(videoId) when it completes and e() when it closes; the other members are
 * the SDK's events it never raises.
 */
public interface c_2 {
	void a();

	void b();

	void c();

	void d();

	void e();

	void a(int code);

	void b(int code);

	void a(String videoId);
}
